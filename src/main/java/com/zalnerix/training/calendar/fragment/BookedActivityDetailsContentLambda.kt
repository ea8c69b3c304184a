/*
 * Composes the activity-detail screen from the booked activity in the fragment's navigation args.
 * It passes the activity's id as a Long and a callback that closes the host activity.
 */
package com.zalnerix.training.calendar.fragment

import androidx.compose.runtime.Composable
import com.proyecto.gymbody.tgcustom.R
import app.ui.activitydetail.showActivityDetail

/**
 * Composable content that reads the fragment's args each time it composes.
 */
class BookedActivityDetailsContentLambda(
    private val fragment: BookedActivityDetailsFragment
) {

    @Composable
    operator fun invoke() {
        // The args are read again on every composition, so the activity and the id shown always
        // match what the fragment currently holds.
        showActivityDetail(
            R.string.txt_activity_label,
            fragment.args.bookedActivity,
            fragment.args.bookedActivity.id.toLong(),
            0L,
            BookedActivityFinishLambda(fragment)
        )
    }
}
