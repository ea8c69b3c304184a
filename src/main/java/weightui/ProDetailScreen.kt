/*
 * Shows one reading from the weighing history. It asks WeightHistoryViewModel to load the whole
 * history, picks the record whose id equals weightHistoryId, converts it to WeightData and maps it
 * to rows using the unit settings and activity level from SettingsRepository. Until a matching
 * record is in the state, only the top bar shows.
 */
package weightui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.healthtest.toWeightData
import com.zalnerix.common.entities.uimodel.health.weight.ActivityLevel
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataMapper
import lanroza.WeightHistoryViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import repository.SettingsRepository

/** One pro (LanroZa) reading of the history, found by [weightHistoryId], with its rows. */
@Composable
fun ProDetailScreen(onBackPressed: () -> Unit, onSettingsClicked: () -> Unit, weightHistoryId: String?) {
    val viewModel: WeightHistoryViewModel = koinViewModel()
    val settings: SettingsRepository = koinInject()
    // Keyed on weightHistoryId, so a new id reloads the history. The id itself is not passed on;
    // the filtering happens below.
    LaunchedEffect(weightHistoryId) { viewModel.getWeightHistory() }
    val state by viewModel.uiState.collectAsState()
    Column {
        TopAppBar(
            RecoverAccessTopBarConfig(
                title = stringResource(R.string.txt_weight_pro_detail_title), hasNavigationIcon = true,
                onClickNavigation = onBackPressed, hasActions = true, onActions = onSettingsClicked
            )
        )
        // The mapping and both settings reads run again on every recomposition. A null
        // weightHistoryId matches only a record whose id is also null.
        state.history.firstOrNull { it.id == weightHistoryId }?.let { record ->
            WeightReadingRows(
                WeightDataMapper.getListWeightDetailsBascule(
                    record.toWeightData(), settings.getUnitSettings(),
                    ActivityLevel.getType(settings.getPersonalData().activityLevel)
                )
            )
        }
    }
}
