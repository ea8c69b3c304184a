/*
 * Lazy-list item that renders the title of one exercise, after the usual skip check.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import f0.l8_2
import kotlin.jvm.functions.Function3

class ExerciseTitleItem(private val exercise: WorkoutExerciseItem) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p0: LazyItemScope, composer: Composer, p2: Int) {
        val composerLambda = composer
        val changedLambda = p2
        // Nothing is drawn again when the changed bits under 0x51 equal 16 and the composer is
        // skipping.
        if ((changedLambda and 0x51) == 16) {
            val skippingLambda = composerLambda.skipping
            if (skippingLambda) {
                composerLambda.skipToGroupEnd()
                return
            }
        }
        val paddedModifier = pa.a_2.e0(Modifier, 16)
        // A missing title becomes an empty string, so the text call always receives a non-null
        // value.
        val title = exercise.title ?: ""
        l8_2.b(title, paddedModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, a3.v0_2.t(composerLambda), composerLambda, 48, 0, 32764)
    }
}
