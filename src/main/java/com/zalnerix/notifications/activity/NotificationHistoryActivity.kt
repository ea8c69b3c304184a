package com.zalnerix.notifications.activity

import android.os.Bundle
import base.BaseActivity
import com.zalnerix.commonfunctions.composable.AppTheme
import composeactivity.setComposeContent
import navcompose.rememberNavigationController
import navigation.NavArgumentsLazy
import notificationargs.NotificationHistoryViewModel
import com.zalnerix.notifications.activity.NotificationHistoryScreen

class NotificationHistoryActivity : BaseActivity() {

    /**
     * The view model's arguments come from the intent extras. It throws IllegalStateException when
     * the intent is null or carries no extras.
     */
    private val viewModel by NavArgumentsLazy(NotificationHistoryViewModel::class) {
        val activityIntent = intent
        val extras = if (activityIntent != null) {
            activityIntent.extras
                ?: throw IllegalStateException("Activity $this has null extras in $activityIntent")
        } else {
            null
        }
        // Extras can be null here only when the intent itself was null.
        extras ?: throw IllegalStateException("Activity $this has a null Intent")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setComposeContent {
            AppTheme {
                NotificationHistoryScreen(
                    rememberNavigationController(),
                    { onBackPressed() },
                    viewModel
                )
            }
        }
    }
}
