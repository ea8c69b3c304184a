/*
 * Shows one assigned program from ProgramsViewModel's state inside a LazyColumn. The load starts
 * from a LaunchedEffect keyed on programId. Week clicks go to toggleWeek, which rewrites the state
 * and recomposes the weeks. An error line is appended when the state says the load failed.
 */
package programs

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.workout.ui.WorkoutProgramLazyContent
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.TimeZoneData
import org.koin.androidx.compose.koinViewModel
import repository.SettingsRepository
import org.koin.compose.koinInject

/**
 * The program programId: its title with back, its name and progress, and its weeks, each folding
 * its days of events. A program that can't be loaded shows an error under the title.
 */
@Composable
fun ProgramsScreen(
    navController: NavController,
    onExit: () -> Unit,
    onBack: () -> Unit,
    onFinished: () -> Unit,
    programId: String,
    viewModel: ProgramsViewModel = koinViewModel(),
    settingsRepository: SettingsRepository = koinInject()
) {
    // Runs on first composition and again only when programId changes, not on every recomposition.
    LaunchedEffect(programId) { viewModel.loadProgram(programId) }
    val state by viewModel.state.collectAsState()
    // If reading the time zone throws, dates are formatted in UTC.
    val timeZone = runCatching { settingsRepository.getTimeZone() }.getOrDefault(TimeZoneData("UTC"))
    val program = state.currentData
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // WorkoutProgramLazyContent returns a LazyListScope block, which is invoked here with this
        // list's scope. A non-numeric programId such as "abc" becomes 0.
        WorkoutProgramLazyContent(
            program = program,
            onBack = onBack,
            isOffline = false,
            isReadOnly = false,
            onToggleChange = {},
            programId = programId.toLongOrNull() ?: 0L,
            timeZone = timeZone,
            programName = program?.name.orEmpty(),
            onWeekSelected = viewModel::toggleWeek,
            onItemSelected = {},
            onWorkoutSelected = {}
        )(this)
        // Placed after the program content, so the error appears below the title.
        if (state.showError) item { Text(stringResource(R.string.txt_generic_error_message)) }
    }
}
