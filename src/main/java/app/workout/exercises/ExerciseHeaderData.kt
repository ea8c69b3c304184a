package app.workout.exercises

import com.zalnerix.common.entities.api.training.Session

/** The session list's header: the tips line and the session it heads. */
data class ExerciseHeaderData(val tips: String, val session: Session?)
