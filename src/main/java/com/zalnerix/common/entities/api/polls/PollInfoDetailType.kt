/*
 * Each poll detail kind pairs a drawable icon with a string label resource; both properties are
 * var, so any reassignment is shared app-wide.
 */
package com.zalnerix.common.entities.api.polls

import com.proyecto.gymbody.tgcustom.R

enum class PollInfoDetailType(var resourceImage: Int, var resourceString: Int) {

    POLL_INFO_DATE(R.drawable.ic_calendar_exercise, R.string.txt_date_label),
    POLL_INFO_DURATION(R.drawable.ic_clock, R.string.txt_schedule_label),
    POLL_INFO_ROOM(R.drawable.ic_location, R.string.txt_place_or_room),
    POLL_INFO_TECHNICAL(R.drawable.ic_trainer, R.string.txt_technical)

}
