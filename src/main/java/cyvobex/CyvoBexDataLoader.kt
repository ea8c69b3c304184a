package cyvobex

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Result

/**
 * getCyvoBexData()
 *
 * This method loads the induction form data from the repository.
 */
fun CyvoBexViewModel.getCyvoBexData() {
    viewModelScope.launch {
        // Fetch the Induction Form from the repository.
        val callback = withContext(Dispatchers.IO) {
            inductionQuestionnaireRepository.fetchForm()
        }
        // Check the callback to see if the data was loaded successfully.
        when (callback) {
            // If the data was loaded successfully, keep the form and publish it.
            is Result.Success -> {
                // form is assigned only here. Until a fetch succeeds it stays uninitialised, and
                // reading it, as QuestionsFormReceiver does, throws.
                form = callback.value
                formResult.k(form)
            }
            // If the data failed to load, publish an empty result.
            is Result.Failure -> {
                // null signals the failure; form keeps any earlier value.
                formResult.k(null)
            }
        }
    }
}
