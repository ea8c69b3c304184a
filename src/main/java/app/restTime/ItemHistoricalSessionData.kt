/*
 * Pairs a date string with the historical series recorded under it.
 */
package app.restTime

import com.zalnerix.common.entities.uimodel.workout.HistoricalSerie

data class ItemHistoricalSessionData(
    val date: String,
    val listSeries: List<HistoricalSerie>
)
