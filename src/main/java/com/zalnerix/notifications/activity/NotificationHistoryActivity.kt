/*
 * Shows the notification history screen in Compose inside the app theme. It passes a newly
 * remembered nav controller, a back callback that calls onBackPressed, and arguments read from the
 * launching intent's extras.
 */
package com.zalnerix.notifications.activity

import android.os.Bundle
import base.BaseActivity
import com.zalnerix.commonfunctions.composable.AppTheme
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavArgsLazy
import notificationargs.NotificationHistoryViewModel

class NotificationHistoryActivity : BaseActivity() {

    /**
     * Resolved lazily on first use. A null intent or null extras throws IllegalStateException, and
     * the message names which of the two was missing.
     */
    private val viewModel by NavArgsLazy(NotificationHistoryViewModel::class) {
        val activityIntent = intent
        val extras = if (activityIntent != null) {
            activityIntent.extras
                ?: throw IllegalStateException("Activity $this has null extras in $activityIntent")
        } else {
            null
        }
        extras ?: throw IllegalStateException("Activity $this has a null Intent")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                NotificationHistoryScreen(
                    rememberNavController(),
                    { onBackPressed() },
                    viewModel
                )
            }
        }
    }
}
