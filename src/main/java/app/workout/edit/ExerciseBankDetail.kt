/*
 * Shows the full detail of one exercise bank item in a vertically scrolling column inside a
 * Scaffold, with a bottom action bar that hands the same item back through
 * onClickAddOrReplaceExercise. Colors come from the injected SettingsRepository. The column stacks
 * a back-button toolbar, the image and video header, the title, the description and, for some
 * objective types, a muscle group section. Apart from the scroll position it keeps no state of its
 * own, and every value comes from the passed item and string resources.
 */
package app.workout.edit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import org.koin.androidx.compose.get
import repository.SettingsRepository

/**
 * isEditExercise only switches the bottom button label between replace and add. The callback and
 * the item passed to it are the same in both cases, so the caller decides what the click means.
 */
@Composable
fun ExerciseBankDetail(
    onBackPressed: () -> Unit,
    exercise: ExerciseBankItem,
    isEditExercise: Boolean,
    viewModel: SettingsRepository = get(),
    onClickAddOrReplaceExercise: (ExerciseBankItem) -> Unit
) {
    // The primary color fills the bottom bar and the secondary color is drawn on it. Both are read
    // from the repository on each composition of this function.
    val background = viewModel.colors.primaryColor()
    val contentColor = viewModel.colors.secondaryColor()
    // The padding values the Scaffold reports are applied to the Column, so the scrolling content
    // is inset by the space the bottom bar takes.
    Scaffold(
        bottomBar = {
            BottomActionBar(
                containerColor = background,
                contentColor = contentColor,
                leadingIconText = if (isEditExercise) stringResource(R.string.btn_txt_replace)
                else stringResource(R.string.txt_btn_add),
                rightFabAction = { onClickAddOrReplaceExercise(exercise) },
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues = paddingValues)
                .verticalScroll(rememberScrollState())
        ) {
            DetailToolbar(
                DetailToolbarState(
                    showBackButton = true,
                    onGoBack = onBackPressed,
                    containerColor = colorResource(R.color.white),
                ),
                0
            )
            // The secondary image URL is passed as null when the item has no secondary image, and
            // both video URLs are passed through unchanged.
            ExerciseMediaHeader(
                ExerciseMediaState(
                    data = ExerciseImages(
                        urlImage = exercise.image.url,
                        imageSecondary = exercise.imageSecondary?.url
                    ),
                    urlVideo = ExerciseVideos(
                        urlSimple = exercise.urlVideoCustomEmbedded,
                        urlYTube = exercise.urlVideoEmbedded
                    )
                )
            )
            Spacer(Modifier.height(24.dp))
            Text(
                exercise.title,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                style = exerciseTitleStyle()
            )
            Spacer(Modifier.height(22.dp))
            Text(
                stringResource(R.string.txt_exercise_description),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                style = sectionTitleStyle()
            )
            Spacer(Modifier.height(18.dp))
            // When the item has no description, a fixed string resource is shown instead, so this
            // text always has content.
            Text(
                exercise.description
                    ?: stringResource(R.string.txt_not_description_exercise),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                style = bodyTextStyle()
            )
            // Only these objective types show the muscle group section
            if (exercise.idTypeObjetive == 7 || exercise.idTypeObjetive == 5) {
                Spacer(Modifier.height(22.dp))
                Text(
                    stringResource(R.string.txt_muscle_group_label),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    style = sectionTitleStyle()
                )
                Spacer(Modifier.height(32.dp))
                // The image comes from looking up idGroupMuscle in MuscleGroup. The muscle
                // description and title below fall back to empty strings when the item leaves them
                // null.
                MuscleGroupImage(
                    modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                    image = MuscleGroup.getMuscleGroupFromId(exercise.idGroupMuscle).mgImg
                )
                Spacer(Modifier.height(16.dp))
                MuscleGroupDescription(
                    modifier = Modifier.padding(16.dp),
                    muscleDescription = exercise.groupMuscleSet ?: "",
                    muscleTitle = exercise.groupMuscle ?: ""
                )
            }
            // Adds a fixed 152dp gap after the last section, at the very end of the scrollable
            // content.
            Spacer(Modifier.height(152.dp))
        }
    }
}
