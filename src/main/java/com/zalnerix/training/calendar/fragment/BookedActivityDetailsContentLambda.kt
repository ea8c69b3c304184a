package com.zalnerix.training.calendar.fragment

import androidx.compose.runtime.Composable
import com.proyecto.gymbody.tgcustom.R
import app.ui.activitydetail.ActivityDetailScreen

/**
 * Composable content that reads the fragment's args and settings each time it composes.
 */
class BookedActivityDetailsContentLambda(
    private val fragment: BookedActivityDetailsFragment
) {

    @Composable
    operator fun invoke() {
        // The last argument lets the screen close the host activity.
        ActivityDetailScreen(
            R.string.txt_activity_label,
            fragment.args.bookedActivity,
            fragment.settings.layoutConfig.infoStyle(),
            fragment.settings.layoutConfig.stateStyle(),
            BookedActivityFinishLambda(fragment)
        )
    }
}
