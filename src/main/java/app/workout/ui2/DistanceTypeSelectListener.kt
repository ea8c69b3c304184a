package app.workout.ui2

import com.zalnerix.common.entities.uimodel.workout.program.SportDistanceType
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import validation.validateInput
import workoutdata.WorkoutEventData

// Lambda cuya función es controlar la selección de un tipo de distancia en la pantalla de configuración de distancia
class DistanceTypeSelectListener(private val distanceState : MutableState<WorkoutEventData>) : Lambda<Unit>(1), (SportDistanceType) -> Unit {
    override fun invoke(selectedItem: SportDistanceType) {

        // Valida el valor actual con el criterio de entrada del tipo de distancia seleccionado
        val activityTimeSeconds = getDistanceInputCriteria(selectedItem)
        // The state is read when the selection happens, not when the listener is built.
        val workoutState = getWorkoutEventData(distanceState)

        // The current distance is checked against the new type's criteria.
        // DistanceTypeResultHandler receives the result together with the chosen type.
        validateInput(
            activityTimeSeconds,
            workoutState.distance,
            DistanceTypeResultHandler(selectedItem,distanceState)
        )
    }

}
