package com.zalnerix.facerecognition.ui.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.facerecognition.FaceRecognitionSettingsViewModel
import app.facial.Content
import app.facial.FacialIdScreen
import org.koin.androidx.compose.koinViewModel

/**
 * Facial ID, opened from the settings menu: the registry's status (the photo, and the reset unless
 * it is locked) and the setup (intro, camera, edit, upload), which opens at once with no photo.
 */
class FaceRecognitionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            NavHost(navController = navController, startDestination = STATUS) {
                composable(STATUS) {
                    Content(
                        onBackPressed = { finish() },
                        onNavConfigFace = { navController.navigate(CONFIG) { launchSingleTop = true } },
                        faceRecognitionViewModel = koinViewModel<FaceRecognitionSettingsViewModel>()
                    )
                }
                composable(CONFIG) {
                    FacialIdScreen(
                        onBackPressed = { if (!navController.popBackStack(STATUS, false)) finish() },
                        onNavWithPhoto = { navController.popBackStack(STATUS, false) }
                    )
                }
            }
        }
    }

    private companion object {
        const val STATUS = "status"
        const val CONFIG = "config"
    }
}
