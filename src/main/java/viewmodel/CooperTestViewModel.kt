package viewmodel

import account.AccountManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnerix.charts.LineData
import cooperui.CooperTestResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.LoginRepository
import repository.SettingsRepository
import result.Result

/**
 * The member's Cooper test results with their chart, in the distance unit of the center's
 * regional settings.
 */
class CooperTestViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val repository: AccountManager
) : ViewModel() {

    /** The loaded results, or null when they could not be loaded. */
    val cooperTestData = MutableLiveData<CooperTestResult?>()

    fun useImperial(): Boolean = settingsRepository.getUnitSettings().centimetersText != "cm"

    fun unit(): String = settingsRepository.getUnitSettings().let { if (useImperial()) it.distanceText else it.metersText }

    suspend fun loadCooperData(context: Context) {
        val result = withContext(Dispatchers.IO) { repository.getCooperTest() }
        cooperTestData.value = when (result) {
            is Result.Success -> {
                val tests = result.value.tests
                // The chart shows the same distances as the rows: miles when imperial, metres otherwise.
                val lineData = if (tests.isEmpty()) null else LineData(
                    tests.map { it.date },
                    tests.map { if (useImperial()) (it.meters / 1000 * 0.621371).toFloat() else it.meters }
                )
                CooperTestResult(result.value, lineData)
            }
            is Result.Failure -> null
        }
    }
}
