/*
 * Renders one workout series as an action card showing its number and load, wiring the card's
 * confirm to onSeriesClick and its cancel to onLoadClick.
 */
package app.workout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import app.restTime.ActionCard
import load.loadText

@Composable
internal fun SeriesItemContent(
    serie: WorkoutSeries,
    isSuperserie: Boolean,
    settings: RegionalConfigurationDataSettings,
    id: Long,
    isShowNotAllowed: Boolean,
    onSeriesClick: (WorkoutSeries) -> Unit,
    onLoadClick: (WorkoutSeries) -> Unit,
) {
    // isShowNotAllowed reaches the card as isDisplayed; the title uses the lap string for
    // superseries, else the series string, each formatted with numberSerie.
    ActionCard(
        modifier = Modifier.padding(16.dp),
        id = id,
        message = stringResource(
            if (!isSuperserie) R.string.txt_serie_count else R.string.txt_lap_count
        ).format(serie.numberSerie),
        myIcon = painterResource(R.drawable.ic_more_horz),
        label = loadText(serie, settings).ifBlank {
            // Shown when loadText is empty or only whitespace.
            stringResource(R.string.txt_tap_to_set_load)
        },
        isDisplayed = isShowNotAllowed,
        onConfirm = { onSeriesClick(serie) },
        onCancel = { onLoadClick(serie) }
    )
}
