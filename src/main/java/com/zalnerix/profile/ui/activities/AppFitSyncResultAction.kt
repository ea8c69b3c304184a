package com.zalnerix.profile.ui.activities

import android.app.Activity
import android.content.Intent

/**
 * Finishes the activity reporting a successful Google Fit sync.
 */
class AppFitSyncResultAction(private val activity: AppFitSyncActivity) : () -> Unit {

    override fun invoke() {
        val result = Intent()
        result.putExtra("IS_GOOGLE_FIT_SYNC", true)
        // setResult must run before finish, or the caller does not receive the result.
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }

}
