package com.zalnerix.home

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import home.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Where a signed-in member lands: the home scaffold with its bottom tabs. A push notification the
 * member opened comes in the extras idPush and message.
 */
class HomeActivity : AppCompatActivity() {
    val viewModel: HomeViewModel by viewModel()

    /** Set by HomeScreen on each composition. */
    lateinit var navController: NavHostController

    /** The accent colour of the bottom bar, changed by the CHANGE_COLOR_CUSTOM broadcast. */
    lateinit var colorCustom: MutableState<Color>

    private val navReceiver = HomeNavReceiver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            viewModel.setPushNotification(intent.extras)
        }
        setContent {
            HomeScreen(this)()
        }
        ContextCompat.registerReceiver(this, navReceiver, HomeNavReceiver.filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        unregisterReceiver(navReceiver)
        super.onDestroy()
    }
}
