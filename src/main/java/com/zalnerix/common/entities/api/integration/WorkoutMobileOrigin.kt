/*
 * Maps workout origins to numeric and string ids, and looks up an origin by either id, falling
 * back to ASSIGNED.
 */
package com.zalnerix.common.entities.api.integration

enum class WorkoutMobileOrigin(val id: Int, val stringId: String) {
    ASSIGNED(0, "workoutAssigned"),
    CREATED(1,"workoutCreated"),
    FROM_BOOKING(2,"workoutFromBooking");

    companion object {
        fun getType(integer: Int?) : WorkoutMobileOrigin {
            // Any id with no match, null included, makes first throw; the catch turns that into
            // ASSIGNED, and the string lookup does the same.
            return try {
                values().first { it.id == integer }
            } catch (e: Exception) {
                ASSIGNED
            }
        }
        fun getType(s: String?) : WorkoutMobileOrigin {
            return try {
                values().first { it.stringId == s }
            } catch (e: Exception) {
                ASSIGNED
            }
        }
    }
}
