package app.schedule.adapters

import android.view.View
import app.booking.ScheduleListener
import com.zalnerix.common.entities.api.booking.Schedule

/** A full class's button: joins its waiting list. */
class ScheduleSelectListener(
    private val kind: Int,
    private val listener: ScheduleListener,
    private val schedule: Schedule,
) : View.OnClickListener {
    override fun onClick(v: View?) = listener.onWaitingList(schedule, true)
}

/** The button of a class whose waiting list the member is on: leaves it. */
class ScheduleRemoveListener(
    private val kind: Int,
    private val listener: ScheduleListener,
    private val schedule: Schedule,
) : View.OnClickListener {
    override fun onClick(v: View?) = listener.onWaitingList(schedule, false)
}

/** A class of a series: adds the series. */
class SeriesAddListener(
    private val kind: Int,
    private val listener: ScheduleListener,
    private val schedule: Schedule,
) : View.OnClickListener {
    override fun onClick(v: View?) = listener.onSeries(schedule)
}
