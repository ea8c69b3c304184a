package app.booking.detail

import android.view.View
import app.booking.ScheduleListener
import com.zalnerix.common.entities.api.booking.Schedule

/**
 * A class card's button: [kind] 0 shows the description, 1 reserves; built with a [place], it
 * reserves that numbered seat.
 */
class ScheduleClickListener(
    private val listener: ScheduleListener,
    private val schedule: Schedule,
    private val kind: Int,
    private val place: Int? = null,
) : View.OnClickListener {
    constructor(listener: ScheduleListener, schedule: Schedule, position: Int, place: Int) :
        this(listener, schedule, position, place as Int?)

    override fun onClick(v: View?) {
        when {
            place != null -> listener.onReserve(schedule, kind, place)
            kind == 0 -> listener.onDescription(schedule)
            else -> listener.onReserve(schedule, -1, null)
        }
    }
}

/** The reserve button of a class without numbered seats. */
class ScheduleButtonListener(
    private val listener: ScheduleListener,
    private val schedule: Schedule,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) = listener.onReserve(schedule, position, null)
}

/** The cancel button of a booked class. */
class ScheduleCancelListener(
    private val listener: ScheduleListener,
    private val schedule: Schedule,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) = listener.onCancel(schedule, position)
}
