/*
 * Captures every argument of one ActivityDataEditor call, including its three flag words. Each
 * invoke replays that call with the Composer it is given.
 */
package app.workout.ui2

import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

// Lambda que vuelve a componer el editor de los datos de una actividad
class WorkoutEditContent(
    private val title: String, private val subtitle: String, private val unit: String,
    private val hint: String, private val volumeType: WorkoutVolumenType, private val intensityType: WorkoutIntensityType, private val effortType: WorkoutEffortType,
    private val showVolume: Boolean, private val showIntensity: Boolean, private val showEffort: Boolean,
    private val regionalSettings: RegionalConfigurationDataSettings, private val editable : Boolean,
    private val startTime: Long, private val endTime: Long, private val onDelete: () -> Unit,
    private val onVolumeChange: (Pair<Boolean, String>) -> Unit, private val onVolumeTypeChange: (WorkoutVolumenType, String) -> Unit,
    private val onIntensityChange: (Pair<Boolean, String>) -> Unit, private val onIntensityTypeChange: (WorkoutIntensityType, String) -> Unit,
    private val onEffortChange: (Pair<Boolean, String>) -> Unit,
    private val onEffortTypeChange: (WorkoutEffortType, String) -> Unit, private val onDeleteAction: () -> Unit,
    private val changed: Int, private val changed1: Int, private val changed2: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    // Función invocada para crear la vista
    override fun invoke(p1: Composer, p2: Int) {
        // The arguments keep their captured order, and only changed is altered. Bit 0 is set with
        // changed or 1, the same step DataInput's restart scope takes before calling itself, while
        // changed1 and changed2 pass through as they are. The Int given by the caller, p2, is not
        // used, and onDelete and onDeleteAction are passed as two separate arguments.
        ActivityDataEditor(title,subtitle,unit,hint,volumeType,intensityType,effortType,showVolume,showIntensity,showEffort,regionalSettings,editable,
            startTime,endTime,onDelete,onVolumeChange,onVolumeTypeChange,onIntensityChange,onIntensityTypeChange,onEffortChange,onEffortTypeChange,
            onDeleteAction,p1, changed or 1,changed1, changed2)
    }
}
