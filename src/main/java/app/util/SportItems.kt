package app.util

import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.workout.program.SportDistanceType
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgram
import com.zalnerix.common.entities.uimodel.workout.program.getDate
import com.zalnerix.common.entities.uimodel.workout.program.getDistance
import com.zalnerix.common.entities.uimodel.workout.program.getHour
import com.zalnerix.common.entities.uimodel.workout.program.setDate
import com.zalnerix.common.entities.uimodel.workout.program.setDuration
import java.util.TimeZone

/**
 * A sport of a program as an item of the training calendar. Moved out of AppUtils' companion, unchanged:
 * the program's sport entity and the calendar item it builds are not in the project yet, and nothing calls it.
 */
object SportItems {
        @JvmStatic
        fun toSportItem(
            info: WorkoutItemInProgram.SportInProgram,
            isPremium: Boolean,
            zoneId: TimeZone
        ): models.SportCalendarItem {
            return models.SportCalendarItem(
                R.string.txt_free_sport,
                info.name,
                isPremium,
                true,
                info.setDate(zoneId),
                info.getDate(zoneId),
                info.getHour(zoneId),
                info.duration ?: 0,
                info.setDuration(),
                info.distance,
                SportDistanceType.getType(info.distanceType),
                info.getDistance(isPremium),
                info.technicalNotes,
                info.description,
                info.anotations,
                info.imgUrl,
                null,
                null,
                null,
                null,
                1967104
            )
        }
}
