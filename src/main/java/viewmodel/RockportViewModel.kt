/*
 * Fetches the member's Rockport walk tests on the IO dispatcher, builds a line chart of each
 * test's VO2max against its date, and publishes both as one RockportTestResult, or null when the
 * load fails.
 */
package viewmodel

import account.AccountManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnerix.charts.LineData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.LoginRepository
import repository.SettingsRepository
import result.Result
import rockporttest.RockportTestResult

/** The member's Rockport walk tests with the chart of their VO2max. */
class RockportViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val repository: AccountManager
) : ViewModel() {

    /** The loaded results, or null when they could not be loaded. */
    val currentState = MutableLiveData<RockportTestResult?>()

    suspend fun rockportLoadAction(context: Context) {
        val result = withContext(Dispatchers.IO) { repository.getRockportTest() }
        currentState.value = when (result) {
            is Result.Success -> {
                val tests = result.value.tests
                // With no tests there is no chart: an empty list still publishes
                // RockportTestResult(data, null), so the data is shown without a chart.
                val chartData = if (tests.isEmpty()) null else LineData(tests.map { it.date }, tests.map { it.vo2max.toFloat() })
                RockportTestResult(result.value, chartData)
            }
            is Result.Failure -> null
        }
    }
}
