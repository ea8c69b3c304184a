package com.zalnerix.common.entities.uimodel.workout.workoutlist

import androidx.annotation.DrawableRes
import com.proyecto.gymbody.tgcustom.R

/** The third-party platform an exercise comes from (its badge image), or none. */
enum class WorkoutPlatformType(val id: Int, @DrawableRes val resourceImage: Int?) {
    N0T_INTEGRATION(0, null),
    PLATFORM(1, R.drawable.ic_custom_resource);

    companion object {
        fun getType(id: Int?): WorkoutPlatformType = values().firstOrNull { it.id == id } ?: N0T_INTEGRATION
    }
}
