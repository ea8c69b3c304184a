package viewmodel

import account.AccountManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnerix.charts.LineData
import com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.LoginRepository
import repository.SettingsRepository
import result.Result

/**
 * The flexibility test's view model: the member's results with their chart, in the length unit of
 * the center's regional settings (inches or centimetres).
 */
class TestIntroViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val repository: AccountManager
) : ViewModel() {

    /** The loaded results and their chart, or null when they could not be loaded. */
    val flexibilityData = MutableLiveData<Pair<FlexibilityTestData, LineData?>?>()

    fun useInches(): Boolean = settingsRepository.getUnitSettings().centimetersText != "cm"

    fun unit(): String = settingsRepository.getUnitSettings().centimetersText

    fun gender(): Int = settingsRepository.getPersonalData().gender

    suspend fun loadFlexibilityData() {
        val result = withContext(Dispatchers.IO) { repository.getFlexibilityTest() }
        flexibilityData.value = when (result) {
            is Result.Success -> {
                val tests = result.value.tests
                // The chart shows the same lengths as the rows: inches (cm / 2.54) or centimetres.
                val lineData = if (tests.isEmpty()) null else LineData(
                    tests.map { it.date },
                    tests.map { (if (useInches()) it.centimeters / 2.54 else it.centimeters).toFloat() }
                )
                result.value to lineData
            }
            is Result.Failure -> null
        }
    }
}
