/*
 * Callback that finishes the activity when invoked, used for back and decline taps.
 */
package com.zalnerix.profile.ui.activities

/**
 * Closes the activity.
 */
class AppFitSyncFinishAction(private val activity: AppFitSyncActivity) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }

}
