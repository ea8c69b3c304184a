package viewmodel

import account.AccountManager
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.charts.LineData
import healthdata.StrengthTestData
import healthdata.StrengthTestItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.LoginRepository
import repository.SettingsRepository
import result.Result

/**
 * The strength (1RM) test's view model (viewmodels.StrengthTestViewModel): the member's tests per
 * exercise from the platform, one exercise (tab) shown at a time.
 */
class TestResultViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val repository: AccountManager
) : ViewModel() {

    /** The exercises as the list's tabs show them. */
    class ListTests : MutableLiveData<List<String>>() {
        fun current(): List<String>? = value
    }

    class StrengthTestState(val listTests: ListTests = ListTests())

    val strengthTestState = StrengthTestState()

    /** Each exercise's tests, oldest first. */
    var strengthTestAnswers: Map<String, List<StrengthTestItem>> = emptyMap()
        private set

    /** The list's data, set once the tests are loaded; each emission means its tests changed. */
    val results = MutableLiveData<StrengthTestData>()

    fun useImperial(): Boolean = settingsRepository.getUnitSettings().centimetersText != "cm"

    fun unit(): String = settingsRepository.getUnitSettings().let { if (useImperial()) "lb" else it.kilogramsText }

    suspend fun fetchStrengthTests(context: Context) {
        when (val result = withContext(Dispatchers.IO) { repository.getStrengthTest() }) {
            is Result.Success -> {
                strengthTestAnswers = result.value.associate { it.name to it.tests.sortedBy { test -> test.dateTest } }
                val tabs = result.value.map { it.name }
                strengthTestState.listTests.value = tabs
                val first = tabs.firstOrNull()
                if (first == null) {
                    results.value = StrengthTestData(emptyList(), tabs, null)
                } else {
                    updateStrengthTestAnswers(first, strengthTestAnswers.getValue(first), context)
                }
            }
            is Result.Failure -> Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
        }
    }

    /** Shows the given exercise's tests, with the chart of their weights (lb when the center's units are imperial). */
    suspend fun updateStrengthTestAnswers(type: String, list: List<StrengthTestItem>, context: Context) {
        val lineData = if (list.isEmpty()) null else LineData(
            list.map { it.dateTest },
            list.map { (if (useImperial()) it.weight / 0.45359237 else it.weight).toFloat() }
        )
        val data = results.value
        if (data == null) {
            results.value = StrengthTestData(list, strengthTestState.listTests.current(), lineData)
        } else {
            data.items = list
            data.lineData = lineData
            results.value = data
        }
    }

    /** A tab of the list was chosen: position is its index among the exercises. */
    fun selectTab(position: String) {
        val type = strengthTestState.listTests.current()?.getOrNull(position.toInt()) ?: return
        val list = strengthTestAnswers[type] ?: return
        viewModelScope.launch { updateStrengthTestAnswers(type, list, repository.context) }
    }
}
