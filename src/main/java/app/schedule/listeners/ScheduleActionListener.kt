package app.schedule.listeners

import com.zalnerix.common.entities.api.booking.Schedule
import scheduling.ScheduleCancelType

/** What a card of the member's reservations asks its screen to do. */
interface ScheduleActionListener {
    fun onCancel(schedule: Schedule)

    fun onAction(schedule: Schedule, type: ScheduleCancelType)

    fun onDescription(schedule: Schedule)

    fun onScheduleChanged(activityId: Int, position: Int, favorite: Boolean)
}
