package app.booking

import com.zalnerix.common.entities.api.booking.Schedule

/** What a class card of the timetable asks its screen to do. */
interface ScheduleListener {
    /** The class's description was asked for. */
    fun onDescription(schedule: Schedule)

    /** Reserve the class (on [place] when its seats are numbered). */
    fun onReserve(schedule: Schedule, position: Int, place: Int?)

    fun onCancel(schedule: Schedule, position: Int)

    /** Join ([join]) or leave the full class's waiting list. */
    fun onWaitingList(schedule: Schedule, join: Boolean)

    /** Add the class's series (every week's class at this time). */
    fun onSeries(schedule: Schedule)

    fun onFavoriteChanged(activityId: Int, position: Int, favorite: Boolean)
}
