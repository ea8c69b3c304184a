package app.workout.exercises

import app.workout.actions.ExerciseActions
import com.zalnerix.common.entities.api.training.Exercise

/** A circuit row's options, the same as a plain row's. */
class ExerciseCardClickListener(actions: ExerciseActions, exercise: Exercise, lastItem: Int, editable: Boolean) :
    ExerciseMenuClickListener(actions, exercise, lastItem, editable)
