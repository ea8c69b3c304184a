/*
 * Hosts the fit-sync screen by rendering AppFitSyncContent inside AppTheme, passing itself as the
 * target of the finish and result actions.
 */
package com.zalnerix.profile.ui.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import base.BaseActivity
import com.zalnerix.commonfunctions.composable.AppTheme

class AppFitSyncActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme { AppFitSyncContent(ctx = this@AppFitSyncActivity) }
        }
    }

}
