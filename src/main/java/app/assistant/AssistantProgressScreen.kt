/*
 * Renders assistant progress from the view model's collected UI state. It shows a card when
 * progress exists, a loader while loading without progress, and otherwise nothing. Progress values
 * become localized strings plus a fraction inside AssistantProgressUi. On resume, a lifecycle hook
 * asks the view model to refresh, and new state recomposes this view.
 */
package app.assistant

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import com.proyecto.gymbody.tgcustom.R
import bravevan.viewmodels.BraveVanViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import app.exercise.ui.AssistantProgressUi
import app.exercise.ui.AssistantProgressCard
import app.exercise.ui.AssistantCard
import app.exercise.ui.AssistantLoading

@Composable
fun AssistantProgressContent(
    onClickAssistant: () -> Unit,
    viewModel: BraveVanViewModel = koinViewModel(),
) {
    // Collecting the flow as Compose state makes every new uiState value trigger recomposition of
    // this function.
    val uiState by viewModel.uiState.collectAsState()
    val mainColor = viewModel.appTheme.mainColor.toComposeColor()

    // Progress takes priority: if progress is present while loading is also true, the card is
    // shown and the loader is skipped.
    if (uiState.progress != null) {
        AssistantCard(
            title = stringResource(R.string.txt_your_assistant_header)
        ) {
            val completedTasksText = stringResource(R.string.txt_you_completed)
            val haveFinishedText = stringResource(R.string.txt_you_have_finished)
            val percentageProgressText = stringResource(
                R.string.txt_percentage_label_android,
                uiState.progress?.percentageProgress.toString()
            )
            val assistantJobsCompleted = stringResource(
                R.string.txt_assistant_jobs_completed,
                uiState.progress?.completedTasks ?: 0,
                uiState.progress?.totalTasks ?: 0
            )

            // Scales the percentage to a 0–1 fraction, so 45 becomes 0.45; a percentage of exactly
            // 0 sets showProgress false.
            val assistantProgressUi = AssistantProgressUi(
                header = completedTasksText,
                description = haveFinishedText,
                percentageLabel = percentageProgressText,
                jobsLabel = assistantJobsCompleted,
                showProgress = uiState.progress?.percentageProgress != 0,
                progress = (uiState.progress?.percentageProgress?.toFloat() ?: 0f) / 100
            )
            AssistantProgressCard(
                assistantProgressUi,
                Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                mainColor,
                onClickAssistant
            )
        }

    } else if (uiState.loading) {
        AssistantLoading(color = mainColor)
    }

    LifecycleEffect { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // The refresh runs in viewModelScope, so it is not tied to this composition but stops
            // once the view model is cleared.
            viewModel.viewModelScope.launch {
                viewModel.refreshProgress()
            }
        }
    }

}
