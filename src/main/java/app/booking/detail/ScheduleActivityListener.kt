/*
 * Switch callback that reports a change to an activity's checked state, for one list position, to
 * the binder.
 */
package app.booking.detail

import com.zalnerix.common.customutils.CustomCompactSwitch
import com.zalnerix.common.entities.api.booking.Schedule
import app.schedule.listeners.ScheduleActionListener

class ScheduleActivityListener(
    val bookingBinder: ScheduleActionListener,
    val schedule: Schedule,
    val compactSwitch: CustomCompactSwitch,
    val position: Int
) : Function1<Boolean, Unit> {
    /**
     * Ignores isChecked and reads compactSwitch.isChecked when the callback runs.
     */
    override fun invoke(isChecked: Boolean) {
        this.bookingBinder.onScheduleChanged(
            schedule.activity.id,
            position,
            compactSwitch.isChecked
        )
    }
}
