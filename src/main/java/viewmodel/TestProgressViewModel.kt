package viewmodel

import account.AccountManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.charts.LineData
import healthtest.measurements.MeasurementsData
import healthtest.measurements.MeasurementsTestType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.LoginRepository
import repository.SettingsRepository
import result.Result

/**
 * The body measurements test's view model: the member's perimeters from the platform, one tab per
 * perimeter measured, the chosen tab's results with their chart, in inches or centimetres.
 */
class TestProgressViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val repository: AccountManager
) : ViewModel() {

    /** The chosen perimeter's results, or null when they could not be loaded. */
    val measurementsData = MutableLiveData<MeasurementsData?>()

    var selectedTab = 0
        private set

    private var perimeters: List<MeasurementsTestType> = emptyList()

    fun useImperial(): Boolean = settingsRepository.getUnitSettings().centimetersText != "cm"

    fun unit(): String = settingsRepository.getUnitSettings().centimetersText

    suspend fun loadMeasurements() {
        val result = withContext(Dispatchers.IO) { repository.getMeasurementsTest() }
        if (result is Result.Success) {
            // The tabs follow the app's order of perimeters; kinds the app does not know are left out.
            perimeters = PERIMETERS.keys.mapNotNull { key -> result.value.firstOrNull { it.type == key } }
            publish()
        } else {
            measurementsData.value = null
        }
    }

    /** Shows another perimeter's results (tabs in the order of [MeasurementsData.tabs]). */
    fun selectTab(tab: Int) {
        if (tab == selectedTab || tab !in perimeters.indices) return
        selectedTab = tab
        publish()
    }

    private fun publish() {
        val items = perimeters.getOrNull(selectedTab)?.tests?.sortedBy { it.date }.orEmpty()
        val lineData = if (items.isEmpty()) null else LineData(
            items.map { it.date },
            items.map { (if (useImperial()) it.perimeter / 2.54 else it.perimeter).toFloat() }
        )
        measurementsData.value = MeasurementsData(items, perimeters.map { PERIMETERS.getValue(it.type) }, lineData)
    }

    companion object {
        private val PERIMETERS = linkedMapOf(
            "chest" to R.string.txt_perimeter_chest,
            "waist" to R.string.txt_perimeter_waist,
            "hip" to R.string.txt_perimeter_hip,
            "arm" to R.string.txt_perimeter_arm,
            "thigh" to R.string.txt_perimeter_thigh,
        )
    }
}
