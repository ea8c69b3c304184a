/*
 * Loads the member's FitQuest assessments on the IO dispatcher and publishes them with a line
 * chart of each assessment's overall score against its date.
 */
package viewmodel

import account.AccountManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnerix.charts.LineData
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result

/** The member's FitQuest assessments and the chart of their overall score. */
class FitQuestViewModel(val repository: AccountManager) : ViewModel() {

    val fitQuestData = MutableLiveData<FitQuestData>()

    val chartData = MutableLiveData<LineData>()

    suspend fun loadFitQuest() {
        val result = withContext(Dispatchers.IO) { repository.getFitQuest() }
        if (result is Result.Success) {
            // chartData is set before fitQuestData, so an observer of the data can already read
            // the chart; a failed load changes neither.
            buildChartData(result.value)
            fitQuestData.value = result.value
        }
    }

    suspend fun buildChartData(data: FitQuestData) {
        chartData.value = withContext(Dispatchers.Default) {
            LineData(data.values.map { it.date }, data.values.map { it.overall })
        }
    }
}
