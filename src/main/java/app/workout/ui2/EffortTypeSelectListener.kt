package app.workout.ui2

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import kotlin.jvm.internal.Lambda

// Clase cuyo objetivo es controlar la selección de un tipo de esfuerzo
class EffortTypeSelectListener(private val effortLabel: String, private val onEffortSelect: (WorkoutEffortType, String) -> Unit) : Lambda<Unit>(1), (WorkoutEffortType) -> Unit {

    // Función invocada al seleccionar un tipo de esfuerzo concreto
    override fun invoke(effortType: WorkoutEffortType) {
        // Every selection is reported with the same label that was given at construction.
        onEffortSelect(effortType, effortLabel)
    }

}
