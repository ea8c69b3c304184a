/*
 * Shows a read-only details page for a program item, with a top bar and the shared
 * ProgramDetailsContent but no bottom actions. Koin builds the view model with the nullable item
 * as its parameter, and the screen reads the workout from its uiState. hasInscriptionData is fixed
 * to false here.
 */
package app.workout.cancel

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource

import com.zalnerix.common.entities.api.workout.programs.ProgramItemDetailsDto

import app.workout.details.ProgramDetailsViewModel

import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar
import app.workout.ui.ProgramDetailsContent
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ProgramDetailsScreen(
    item: ProgramItemDetailsDto?,
    viewModel: ProgramDetailsViewModel = getViewModel(parameters = { parametersOf(item) }),
    onBackClick: () -> Unit
) {
    // uiState is collected directly, and the screen recomposes when the workout changes.
    val uiState by viewModel.uiState.collectAsState()
    val primaryColor = viewModel.customization.style.primaryColor()
    viewModel.customization.style.secondaryColor()
    val brandName = viewModel.customization.style.brandName()

    // The title is resolved from the workout's string resource id. It is null while
    // uiState.workout is null, and in that case the content also receives a null workout.
    Scaffold(
        topBar = {
            TopAppBar(
                config = RecoverAccessTopBarConfig(
                    title = uiState.workout?.workoutTitle?.let { stringResource(it) },
                    hasNavigationIcon = true,
                    onClickNavigation = onBackClick
                )
            )
        }
    ) { paddingValues ->
        ProgramDetailsContent(
            paddingValues = paddingValues,
            hasInscriptionData = false,
            workoutEntity = uiState.workout,
            color = primaryColor,
            brandName = brandName
        )
    }
}
