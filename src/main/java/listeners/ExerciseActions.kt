package listeners

import com.zalnerix.common.entities.api.training.Exercise

/** What the rows of a session's exercise list ask of their screen. */
interface ExerciseActions {
    fun onExerciseUpdate(exercise: Exercise)
    fun onBackPressed()
    fun onAddExercise()
    fun onNotEditablePressed()
    fun onSelectSet(exercise: Exercise)
    fun onDeleteExercise(exercise: Exercise)
    fun onEditExercise(exercise: Exercise)
    fun onExerciseDetail(exercise: Exercise)
}
