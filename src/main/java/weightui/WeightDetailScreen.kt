/*
 * Lists the weighing history held by the given WeightHistoryViewModel, requesting it once on entry
 * and showing a spinner, an error, an empty text or rows, depending on uiState. A tapped row is
 * routed by record kind: pro records report only their id, and other records report themselves
 * with their canDelete flag, so the caller can open the matching detail screen.
 */
package weightui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.healthtest.WeightHistoryRecord
import lanroza.WeightHistoryViewModel

/** The weighing history: one row per weighing, newest first; a pro reading opens its pro detail. */
@Composable
fun WeightDetailScreen(
    viewModel: WeightHistoryViewModel,
    goToSettings: () -> Unit,
    onBackPressed: () -> Unit,
    onItemClicked: (WeightHistoryRecord, Boolean) -> Unit,
    onProItemClicked: (String) -> Unit
) {
    // With the Unit key, the load runs once while the screen stays in composition, not on each
    // recomposition; coming back to the screen loads again.
    LaunchedEffect(Unit) { viewModel.getWeightHistory() }
    val state by viewModel.uiState.collectAsState()
    Column {
        TopAppBar(
            RecoverAccessTopBarConfig(
                title = stringResource(R.string.txt_weiging_history_title), hasNavigationIcon = true,
                onClickNavigation = onBackPressed, hasActions = true, onActions = goToSettings
            )
        )
        // The order decides ties: loading beats error, and error beats empty, so an empty history
        // still shows the spinner while it loads.
        when {
            state.loading -> CircularProgressIndicator(Modifier.padding(16.dp))
            state.error -> Text(stringResource(R.string.txt_weight_history_error), Modifier.padding(16.dp))
            state.history.isEmpty() -> Text(stringResource(R.string.txt_weight_history_empty), Modifier.padding(16.dp))
            else -> LazyColumn {
                // Keying by id keeps each row's state attached to its record when the list
                // changes; duplicate ids make LazyColumn throw.
                items(state.history, key = { it.id }) { item ->
                    Row(
                        Modifier.fillMaxWidth().clickable {
                            if (item.isPro) onProItemClicked(item.id) else onItemClicked(item, item.canDelete)
                        }.padding(16.dp)
                    ) {
                        // Shows the first ten characters of the date string, or the whole string
                        // when it is shorter.
                        Text(item.dateScaleUTC.take(10), Modifier.weight(1f))
                        // One decimal in the default locale: 72.349 becomes "72.3", which is
                        // inserted into the kg string resource.
                        Text(stringResource(R.string.txt_weight_history_kg, "%.1f".format(item.weight)))
                    }
                }
            }
        }
    }
}
