/*
 * Shows the body-composition block of a home tab, or a loading indicator while the view model's
 * collected state reports loading. HomeTabSectionContent reads the view model's state and
 * settings, maps missing measurements to zero and passes plain values to BodyCompositionContent.
 * BodyCompositionContent draws the title, an optional summary of weight, fat and muscle, and up to
 * two navigation buttons. Each time the lifecycle reaches ON_RESUME, the view model's loading
 * value is set and a refresh is launched in its scope.
 */
package app.home.bodycomposition

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.ui.components.BodyCompositionSummary
import app.ui.components.BodyCompositionSummaryData
import app.ui.components.BodyCompositionValue
import app.ui.components.LoadingIndicator
import app.ui.components.ManualButton
import app.ui.util.AppUtils
import app.ui.util.formatDecimals
import app.lanroza.LastWeightUiState
import app.lanroza.LastWeightViewModel
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.customapp.HomeTabSection
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import kotlinx.coroutines.launch
import org.koin.androidx.compose.getViewModel

@Composable
fun HomeTabSectionContent(
    section: HomeTabSection,
    primaryColor: Long,
    secondaryColor: Long,
    navToManualRegistry: () -> Unit,
    navToBasculeRegistry: () -> Unit,
    viewModel: LastWeightViewModel = getViewModel()
) {
    // The by delegate reads the collected State, so every new emission of currentWeightData
    // recomposes this section.
    val uiState by viewModel.currentWeightData.collectAsState()
    // While loading, the title, summary and buttons are not drawn at all.
    if (uiState.loading) {
        LoadingIndicator(color = primaryColor)
    } else {
        // Null measurement fields become 0.0, which BodyCompositionContent treats as no data.
        // button1Text labels the scale button and button2Text the manual one. Each button needs
        // the app-level isActiveScale flag plus its own center permission.
        BodyCompositionContent(
            title = section.name.orEmpty(),
            manualText = section.button2Text.orEmpty(),
            bascuelaText = section.button1Text.orEmpty(),
            weight = uiState.currentWeightData?.weight ?: 0.0,
            muscle = uiState.currentWeightData?.massMuscle ?: 0.0,
            fat = uiState.currentWeightData?.massFat ?: 0.0,
            navToManualRegistry = navToManualRegistry,
            navToBasculeRegistry = navToBasculeRegistry,
            showBascule = viewModel.settings.getAppConfiguration().isActiveScale &&
                viewModel.settings.getCenterSettings().centerPermission.isActiveBtScale,
            showManual = viewModel.settings.getAppConfiguration().isActiveScale &&
                viewModel.settings.getCenterSettings().centerPermission.isActiveScaleManual,
            settings = viewModel.settings.getUnitSettings(),
            primaryColor,
            secondaryColor
        )
    }
    // Reload the latest weight every time the screen is resumed
    LifecycleEffect { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // The loading value is assigned before refresh is launched, so it is already set when
            // refresh starts running.
            viewModel.loading.value = LastWeightUiState(loading = true)
            viewModel.viewModelScope.launch {
                // refresh runs in viewModelScope rather than a composition scope, so leaving the
                // composition does not cancel it.
                viewModel.refresh()
            }
        }
    }
}

/**
 * Stateless layout that shows only the values and callbacks it receives, so previews and tests can
 * call it without a view model.
 */
@Composable
fun BodyCompositionContent(
    title: String,
    manualText: String,
    bascuelaText: String,
    weight: Double,
    muscle: Double,
    fat: Double,
    navToManualRegistry: () -> Unit,
    navToBasculeRegistry: () -> Unit,
    showBascule: Boolean,
    showManual: Boolean,
    settings: RegionalConfigurationDataSettings,
    primaryColor: Long,
    secondaryColor: Long
) {
    Column {
        Text(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 24.dp, end = 16.dp),
            text = title,
            style = AppUtils.headlineGrayStyle()
        )
        // The summary appears if any one value is positive. With weight 70.0 and muscle and fat
        // 0.0, it shows all three, with 0.0 for fat and muscle. When all are zero or below, only
        // the title and buttons remain.
        if (weight > .0 || muscle > .0 || fat > 0.0)
            // Fat is labeled "%", while weight and muscle use the regional kilogramsText. The
            // values are ordered weight, fat, muscle.
            BodyCompositionSummary(
                modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                data = BodyCompositionSummaryData(
                    BodyCompositionValue(
                        stringResource(R.string.txt_weight),
                        weight.formatDecimals(1),
                        settings.kilogramsText
                    ),
                    BodyCompositionValue(
                        stringResource(R.string.txt_grease),
                        fat.formatDecimals(1),
                        "%"
                    ),
                    BodyCompositionValue(
                        stringResource(R.string.txt_muscle),
                        muscle.formatDecimals(1),
                        settings.kilogramsText
                    )
                )
            )
        // When both flags are true, the scale button is placed above the manual button, and the
        // two use the same padding and colors.
        if (showBascule) ManualButton(
            modifier = Modifier.fillMaxWidth().padding(
                start = dimensionResource(R.dimen.margin_general_medium),
                top = 24.dp,
                end = dimensionResource(R.dimen.margin_general_medium)
            ),
            text = bascuelaText,
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
            onClick = navToBasculeRegistry
        )
        if (showManual) ManualButton(
            modifier = Modifier.fillMaxWidth().padding(
                start = dimensionResource(R.dimen.margin_general_medium),
                top = 24.dp,
                end = dimensionResource(R.dimen.margin_general_medium)
            ),
            text = manualText,
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
            onClick = navToManualRegistry
        )
    }
}
