/*
 * Fetches the member's nutritional analyses on the IO dispatcher in the view model's scope and
 * publishes them to observers, or null when the load fails.
 */
package viewmodel

import account.AccountManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Result

/** The nutritional analysis: the member's downloadable analyses (null once a load failed). */
class NutritionalAnalysisViewModel(val repository: AccountManager) : ViewModel() {
    val downloads = MutableLiveData<DownloadTestData?>()

    fun load() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { repository.getNutritionalAnalysis() }
            // A Failure is published as null, so observers are notified of a failed load too.
            downloads.value = (result as? Result.Success)?.value
        }
    }
}
