/*
 * Fetches the member's VO2 tests on the IO dispatcher in the view model's scope and publishes them
 * paired with a line chart of each test's VO2 against its date; a failed load publishes the
 * generic error text on messages instead.
 */
package viewmodel

import account.AccountManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.charts.LineData
import com.zalnerix.common.entities.api.healthtest.vo2test.V02TestData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.LoginRepository
import repository.SettingsRepository
import result.Result

class VO2TestViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val repository: AccountManager
) : ViewModel() {

    /** The loaded tests with the chart of their VO2 max. */
    val vo2TestData = MutableLiveData<Pair<V02TestData, LineData?>>()

    /** Texts to show the member, such as a failed load. */
    val messages = MutableLiveData<String>()

    fun fetchDataCoroutine(context: Context) {
        // Read before launching, so the coroutine holds only the string and not the Context.
        val errorText = context.getString(R.string.txt_generic_error_message)
        viewModelScope.launch {
            when (val result = withContext(Dispatchers.IO) { repository.getVO2Test() }) {
                is Result.Success -> {
                    val tests = result.value
                    // An empty list yields a null chart, so observers get Pair(tests, null).
                    val chartData = if (tests.isEmpty()) null else LineData(tests.map { it.date }, tests.map { it.vo2.toFloat() })
                    vo2TestData.value = Pair(tests, chartData)
                }
                is Result.Failure -> messages.value = errorText
            }
        }
    }
}
