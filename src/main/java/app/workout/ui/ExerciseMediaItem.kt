/*
 * Lazy-list item that shows one exercise's media: its image and embedded video are each wrapped,
 * combined into a PlayerComponentConfig, and handed to PlayerExerciseContent with zero changed
 * bits.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.exercise.ui.PlayerComponentConfig
import app.exercise.ui.PlayerExerciseContent
import app.exercise.ui.PlayerImage
import app.exercise.ui.PlayerVideo
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import kotlin.jvm.functions.Function3

class ExerciseMediaItem(private val exercise: WorkoutExerciseItem) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p0: LazyItemScope, p1: Composer, p2: Int) {
        val composerLambda = p1
        val changedLambda = p2
        // The skip test uses the same 0x51 mask as the other list items: only when the bits equal
        // 16 and the composer is skipping is the item left as it was.
        if ((changedLambda and 0x51) == 16 && composerLambda.skipping) {
            composerLambda.skipToGroupEnd()
            return
        }
        val image = exercise.image
        val imageData = PlayerImage(image, null)
        val videoEmbedded = exercise.videoEmbedded
        val videoData = PlayerVideo(videoEmbedded, null)
        val config = PlayerComponentConfig(imageData, videoData)
        PlayerExerciseContent(config, composerLambda, 0)
    }
}
