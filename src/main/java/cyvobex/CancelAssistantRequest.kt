package cyvobex

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * cancelAssistant()
 *
 * Cancels the assistant through the property permission repository and then sets the
 * `assistantCancelled` state to `false`.
 */
fun CyvoBexViewModel.cancelAssistant() {
    viewModelScope.launch {
        // Report the cancellation to the property permission repository.
        withContext(Dispatchers.IO) {
            // Runs to completion on IO before assistantCancelled is published. If the ViewModel is
            // cleared first, the flag is never published.
            checkPropertyPermissionRepository.checkPermission(canDoInduction = false)
        }

        // Set the `assistantCancelled` state to `false`.
        assistantCancelled.k(false)
    }
}
