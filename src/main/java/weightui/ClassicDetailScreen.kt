/*
 * Shows one classic weighing from WeightClassicDetailViewModel, which Koin creates with the
 * reading and its id. Two state flows drive the screen. The detail flow fills the rows and
 * statuses. The event flow carries loading and the success or error flags, which choose the
 * spinner, the dialog text and, after a successful delete, the dismissal. The dialog flags are
 * cleared through closeDialog.
 */
package weightui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar
import app.lanroza.WeightClassicDetailViewModel
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * One classic reading: its rows and health statuses; a reading not yet in the history ([id] empty)
 * can be saved, a registered one deleted when [canDeleteWeight]. A deleted reading closes the screen.
 */
@Composable
fun ClassicDetailScreen(
    weightDataItem: WeightData?,
    id: String?,
    canDeleteWeight: Boolean,
    goToSettings: () -> Unit,
    onDismiss: () -> Unit
) {
    // parametersOf passes weightDataItem, then id, in that order; they are read only when the view
    // model is first created for this owner.
    val viewModel: WeightClassicDetailViewModel = koinViewModel { parametersOf(weightDataItem, id) }
    val detail by viewModel.weightDetailStateFlow.collectAsState()
    val event by viewModel.eventStateFlow.collectAsState()
    // The effect is keyed on the flag, so it reruns only when the flag changes, and onDismiss
    // fires once per false-to-true change rather than on every recomposition.
    LaunchedEffect(event.removeWeigingHistoryRegistrySuccess) {
        if (event.removeWeigingHistoryRegistrySuccess) onDismiss()
    }
    Column {
        TopAppBar(
            RecoverAccessTopBarConfig(
                title = stringResource(R.string.txt_weight_detail_title), hasNavigationIcon = true,
                onClickNavigation = onDismiss, hasActions = true, onActions = goToSettings
            )
        )
        // Destructures weightDetail into its rows and health statuses; nothing is drawn while it
        // is null.
        detail.weightDetail?.let { (rows, statuses) ->
            WeightReadingRows(rows)
            // One decimal in the default locale: labelValue 23.456 with symbol "%" shows "23.5 %",
            // or "23,5 %" where the comma is the separator.
            statuses.forEach { Text("%.1f %s".format(it.labelValue, it.symbol), Modifier.padding(horizontal = 16.dp)) }
        }
        if (event.loading) CircularProgressIndicator(Modifier.padding(16.dp))
        // A null or empty id means the reading is not yet stored, so only Save shows. A stored
        // reading shows Delete only when canDeleteWeight is true, and otherwise shows no button.
        if (id.isNullOrEmpty()) {
            Button(onClick = { viewModel.saveBasculeData() }, Modifier.padding(16.dp)) { Text(stringResource(R.string.txt_weight_save)) }
        } else if (canDeleteWeight) {
            Button(onClick = { viewModel.removeWeigingHistoryRegistry() }, Modifier.padding(16.dp)) {
                Text(stringResource(R.string.txt_weight_delete))
            }
        }
    }
    // Save success is checked first, so it wins if an error flag is also set. A successful delete
    // gets no dialog because the screen closes.
    val message = when {
        event.resulSaveDataSuccess -> R.string.txt_weight_saved
        event.resulSaveDataError || event.removeWeigingHistoryRegistryError -> R.string.txt_weight_action_error
        else -> null
    }
    // Tapping outside the dialog and pressing OK both call closeDialog, which clears the flag that
    // opened it.
    message?.let {
        AlertDialog(
            onDismissRequest = { viewModel.closeDialog() },
            text = { Text(stringResource(it)) },
            confirmButton = { TextButton(onClick = { viewModel.closeDialog() }) { Text("OK") } }
        )
    }
}
