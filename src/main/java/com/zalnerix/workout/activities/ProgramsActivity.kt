/*
 * Shows ProgramsScreen for the programId extra and reports completion back to the caller with that
 * id.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import base.BaseActivity
import programs.ProgramsScreen

class ProgramsActivity : BaseActivity() {

    private val programId: String? by lazy {
        intent?.getStringExtra("programId")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // With no programId, the activity finishes during composition instead of showing
            // anything.
            programId?.let { id ->
                ProgramsScreen(
                    navController = rememberNavController(),
                    onExit = { finish() },
                    onBack = { onBackPressedDispatcher.onBackPressed() },
                    onFinished = {
                        setResult(RESULT_OK, Intent().putExtra("programId", id))
                        finish()
                    },
                    programId = id
                )
            } ?: run { finish() }
        }
        // The broadcast is sent on every onCreate, including when the screen finishes at once
        // because the id is missing.
        sendBroadcast(Intent("com.Intelinova.TgApp.CLOSE_ROUTINE_ACTIVITY"))
    }
}
