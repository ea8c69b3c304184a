/*
 * Renders the home tab's training-plan section. showHomeTabSection collects the view model's UI
 * state and, depending on the variant, shows a loading indicator or one of four card composables.
 * Each card pairs a ConfigItemCard or ConfigItemCardAction with an optional full-width
 * ConfigItemButton. The button's visibility comes from canMemberAssignWorkout(), and missing
 * images fall back to the base photo path from the settings repository. The plan is requested
 * again on every ON_RESUME, so the state the cards read is refreshed whenever the screen returns
 * to the foreground.
 */
package ui.home

import app.exercise.ui.ConfigItemButton
import app.exercise.ui.ConfigItemCard
import app.exercise.ui.ConfigItemCardAction
import app.exercise.ui.ConfigItemCardData
import app.exercise.ui.ConfigItemLoading
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.home.ProgramResumeData
import com.zalnerix.common.entities.api.home.WorkoutResumeData
import com.zalnerix.common.entities.api.home.WorkoutV2ResumeData
import com.zalnerix.common.entities.uimodel.customapp.HomeTabSection
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import workout.home.viewmodel.HomeTrainingPlanViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import org.koin.androidx.compose.koinViewModel as getViewModel

/**
 * Card for the case with nothing assigned. The card itself gets no click handler, so onClick can
 * only be reached through the button below. When showContent is false, the card has no action at
 * all.
 */
@Composable
fun showCardContent(
    title: String,
    subtitle: String,
    btnText: String,
    image: Any?,
    onClick: () -> Unit,
    colorChallenge: Long,
    contentColor: Long,
    showContent: Boolean
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ConfigItemCard(
            urlImage = image,
            title = title,
            subtitle = subtitle,
            modifier = Modifier.padding(
                start = 16.dp, top = 16.dp, end = 16.dp
            )
        )

        // The button's horizontal margins come from a dimension resource, while its top gap is a
        // fixed 24.dp. The sibling cards use the same padding, so their buttons line up.
        if (showContent) {
            ConfigItemButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.margin_general_medium),
                        top = 24.dp,
                        end = dimensionResource(R.dimen.margin_general_medium)
                    ),
                text = btnText,
                onClick = onClick,
                colorChallenge = colorChallenge,
                contentColor = contentColor
            )
        }
    }
}

/**
 * Program card. The subtitle parameter is not shown as the card's subtitle: it becomes the text of
 * the optional button. The card's own subtitle and action label are fixed string resources. The
 * card and the button have separate handlers, so tapping the card and tapping the button can lead
 * to different places.
 */
@Composable
fun showProgramCard(
    title: String,
    subtitle: String,
    image: Any?,
    totalProgram: Int,
    programProgress: Int,
    colorChallenge: Long,
    contentColor: Long,
    onClick: () -> Unit,
    onButtonClick: () -> Unit,
    showContent: Boolean
) {
    Column {
        // The circle label receives programProgress and then totalProgram, in that order. For
        // example, 3 completed out of 10 are passed as 3 and 10. The circle is drawn only when an
        // image is present, so a null image also hides the progress label.
        ConfigItemCardAction(
            data = ConfigItemCardData(
                image = image,
                title = title,
                subtitle = stringResource(R.string.txt_program),
                buttonText = stringResource(R.string.txt_completed),
                circleStatusText = stringResource(R.string.txt_percentage_program, programProgress, totalProgram),
                hasCircleStatus = image != null
            ),
            modifier = Modifier.padding(
                start = 16.dp, top = 24.dp, end = 16.dp
            ),
            colorChallenge = colorChallenge,
            onClick = onClick
        )
        if (showContent) {
            ConfigItemButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.margin_general_medium),
                        top = 24.dp,
                        end = dimensionResource(R.dimen.margin_general_medium)
                    ),
                text = subtitle,
                onClick = onButtonClick,
                colorChallenge = colorChallenge,
                contentColor = contentColor
            )
        }
    }
}

/**
 * Workout card. It follows the same layout as the program card, but its circle shows only the
 * exercise count. As in the program card, subtitle is used as the button text rather than on the
 * card.
 */
@Composable
fun showWorkoutCard(
    title: String,
    subtitle: String,
    urlImage: Any?,
    totalExercises: Int,
    colorChallenge: Long,
    contentColor: Long,
    onClick: () -> Unit,
    onButtonClick: () -> Unit,
    showContent: Boolean
) {
    Column {
        ConfigItemCardAction(
            data = ConfigItemCardData(
                image = urlImage,
                title = title,
                subtitle = stringResource(R.string.txt_workout),
                buttonText = stringResource(R.string.btn_txt_start),
                circleStatusText = stringResource(R.string.txt_total_number_exercise, totalExercises),
                hasCircleStatus = urlImage != null
            ),
            modifier = Modifier.padding(
                start = 16.dp, top = 24.dp, end = 16.dp
            ),
            colorChallenge = colorChallenge,
            onClick = onClick
        )
        // The button calls onButtonClick, not onClick. The card's onClick is passed to
        // ConfigItemCardAction above.
        if (showContent) {
            ConfigItemButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.margin_general_medium),
                        top = 24.dp,
                        end = dimensionResource(R.dimen.margin_general_medium)
                    ),
                text = subtitle,
                onClick = onButtonClick,
                colorChallenge = colorChallenge,
                contentColor = contentColor
            )
        }
    }
}

/**
 * Routine card. It takes two images: imageUrl is the card image and urlImage is its background,
 * which defaults to null. The subtitle is inserted into a formatted objective string rather than
 * shown as is. Unlike the program and workout cards, hasCircleStatus is always true here, so the
 * session count is shown even without an image. The button text has its own parameter, buttonText.
 */
@Composable
fun showRoutineCard(
    title: String,
    subtitle: String,
    buttonText: String,
    imageUrl: Any?,
    urlImage: String? = null,
    trainingProgress: Int,
    totalTraining: Int,
    colorChallenge: Long,
    contentColor: Long,
    onClick: () -> Unit,
    onButtonClick: () -> Unit,
    showContent: Boolean
)  {
    Column {
        // The session label receives trainingProgress and then totalTraining. For example, 4
        // validated sessions out of 12 are passed as 4 and 12.
        ConfigItemCardAction(
            data = ConfigItemCardData(
                image = imageUrl,
                backgroundImage = urlImage,
                title = title,
                subtitle = stringResource(R.string.txt_training_objective, subtitle),
                buttonText = stringResource(R.string.btn_txt_start),
                circleStatusText = stringResource(
                    R.string.txt_sessions_completed,
                    trainingProgress, totalTraining
                ),
                hasCircleStatus = true
            ),
            modifier = Modifier.padding(
                start = 16.dp, top = 24.dp, end = 16.dp
            ),
            colorChallenge = colorChallenge,
            onClick = onClick
        )
        if (showContent) {
            ConfigItemButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.margin_general_medium),
                        top = 24.dp,
                        end = dimensionResource(R.dimen.margin_general_medium)
                    ),
                text = buttonText,
                onClick = onButtonClick,
                colorChallenge = colorChallenge,
                contentColor = contentColor
            )
        }
    }
}

/**
 * Entry point for the section. The view model defaults to one resolved through Koin. The
 * navigation lambdas for workouts and programs receive the selected item's id, while the routine
 * lambda takes no argument.
 */
@Composable
fun showHomeTabSection(
    section: HomeTabSection,
    colorChallenge: Long,
    contentColor: Long,
    navToWorkoutAssigned: (String) -> Unit,
    navToProgramAssigned: (String) -> Unit,
    navToRoutineAssigned: () -> Unit,
    onClickGoToSelectWorkout: () -> Unit,
    viewModel: HomeTrainingPlanViewModel = getViewModel()
)  {
    // collectAsState makes this composable recompose whenever uiState emits a new value, so the
    // branch taken below always follows the latest state.
    val uiState = viewModel.uiState.collectAsState()
    // Fallback image when the section or the resumed item has none
    val basePhotoPath = viewModel.settingsRepository.getBasePhotosPath()

    // In the Error state the whole section is skipped, including its title. The lifecycle effect
    // at the end still runs, because it is outside this check.
    if (uiState.value != HomeTrainingPlanViewModel.UiState.Error) {
        Column {

            Text(
                text = section.name ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                style = AppUtils.titleH4GrayStyle()
            )

            // Each branch casts uiState.value explicitly. Kotlin cannot smart-cast a property read
            // through State's value getter.
            when (uiState.value) {
                is HomeTrainingPlanViewModel.UiState.Idle -> {
                    // Idle shows only a loading indicator, tinted with the challenge colour, under
                    // the section title.
                    ConfigItemLoading(color = colorChallenge)
                }

                is HomeTrainingPlanViewModel.UiState.Empty -> {
                    // Empty uses the section's own texts. Null texts become empty strings, and a
                    // section without an image falls back to the base photo path.
                    showCardContent(
                        title = section.cardTitle ?: "",
                        subtitle = section.cardSubtitle ?: "",
                        btnText = section.button1Text ?: "",
                        image = section.image?.url ?: basePhotoPath,
                        onClick = onClickGoToSelectWorkout,
                        colorChallenge = colorChallenge,
                        contentColor = contentColor,
                        showContent = viewModel.canMemberAssignWorkout()
                    )
                }

                is HomeTrainingPlanViewModel.UiState.WorkoutV2Resumed -> {
                    // A resumed workout is shown with the workout card. Tapping the card opens
                    // that workout by its id, and the optional button goes to workout selection.
                    val workoutSelected: WorkoutV2ResumeData = (uiState.value as HomeTrainingPlanViewModel.UiState.WorkoutV2Resumed).workoutV2ResumeData

                    // totalExercises is converted with toInt() because the card's parameter is an
                    // Int.
                    showWorkoutCard(
                        title = workoutSelected.name,
                        subtitle = section.button1Text ?: "",
                        urlImage = workoutSelected.imageUrl ?: basePhotoPath,
                        totalExercises = workoutSelected.totalExercises.toInt(),
                        colorChallenge = colorChallenge,
                        contentColor = contentColor,
                        onClick = { navToWorkoutAssigned(workoutSelected.id) },
                        onButtonClick = onClickGoToSelectWorkout,
                        showContent = viewModel.canMemberAssignWorkout()
                    )
                }

                is HomeTrainingPlanViewModel.UiState.WorkoutResumed -> {
                    // A resumed routine is shown with the routine card. This is the only branch
                    // with no image fallback: both images are passed as given.
                    val workoutSelected: WorkoutResumeData = (uiState.value as HomeTrainingPlanViewModel.UiState.WorkoutResumed).workoutResumeData

                    // Here the card's onClick is navToRoutineAssigned, which is called without an
                    // id. The button still goes to workout selection, as in the other branches.
                    showRoutineCard(
                        title = workoutSelected.nameWorkout,
                        subtitle = workoutSelected.goal,
                        buttonText = section.button1Text ?: "",
                        imageUrl = workoutSelected.urlImageGoal,
                        urlImage = workoutSelected.urlImageGoalBackground,
                        trainingProgress = workoutSelected.countValidatedSessions,
                        totalTraining = workoutSelected.countTotalSessions,
                        colorChallenge = colorChallenge,
                        contentColor = contentColor,
                        onClick = navToRoutineAssigned,
                        onButtonClick = onClickGoToSelectWorkout,
                        showContent = viewModel.canMemberAssignWorkout()
                    )
                }

                is HomeTrainingPlanViewModel.UiState.ProgramResumed -> {
                    // A resumed program is shown with the program card. Its progress is
                    // completedEvents out of totalEvents; for example, 2 of 8 events gives the
                    // label arguments 2 and 8.
                    val programSelected: ProgramResumeData = (uiState.value as HomeTrainingPlanViewModel.UiState.ProgramResumed).programResumeData

                    // totalEvents is converted with toInt() to fit the card's Int parameter, while
                    // completedEvents is passed unchanged. Tapping the card opens the program by
                    // its id.
                    showProgramCard(
                        title = programSelected.name,
                        subtitle = section.button1Text ?: "",
                        image = programSelected.imageUrl ?: basePhotoPath,
                        totalProgram = programSelected.totalEvents.toInt(),
                        programProgress = programSelected.completedEvents,
                        colorChallenge = colorChallenge,
                        contentColor = contentColor,
                        onClick = { navToProgramAssigned(programSelected.id) },
                        onButtonClick = onClickGoToSelectWorkout,
                        showContent = viewModel.canMemberAssignWorkout()
                    )
                }

                else -> {}
            }
        }
    }

    // Registers a lifecycle observer for this section. Only ON_RESUME is handled; all other events
    // are ignored.
    LifecycleEffect(
        onEvent = { event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // The plan is requested on each resume, not just once. Coming back to the screen
                // therefore refetches the data and can move the section out of a stale, Empty or
                // Error state.
                viewModel.requestTrainingPlanData()
            }
        }
    )
}
