/*
 * Loads the member's blood-pressure tests off the main thread and publishes either the data or a
 * generic error text through two LiveData fields.
 */
package viewmodel

import account.AccountManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.healthtest.bloodpressure.BloodPressureTestData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.LoginRepository
import repository.SettingsRepository
import result.Result

class BloodPressureTestViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val repository: AccountManager
) : ViewModel() {

    /** The member's blood-pressure tests. */
    val bloodPressureData = MutableLiveData<BloodPressureTestData>()

    /** Texts to show the member, such as a failed load. */
    val messages = MutableLiveData<String>()

    fun fetchDataCoroutine(context: Context) {
        // Resolved before launching, so the coroutine holds only the string and not the context.
        val errorText = context.getString(R.string.txt_generic_error_message)
        viewModelScope.launch {
            // The repository call runs on the IO dispatcher, and the result comes back to
            // viewModelScope's main dispatcher, where LiveData values may be set. A failure leaves
            // bloodPressureData unchanged.
            when (val result = withContext(Dispatchers.IO) { repository.getBloodPressureTest() }) {
                is Result.Success -> bloodPressureData.value = result.value
                is Result.Failure -> messages.value = errorText
            }
        }
    }
}
