package com.zalnerix.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.ui.platform.u2_2

class ColorChangeReceiver(val activity: HomeActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Other actions and a null intent are ignored.
        if (intent?.action == "com.Intelinova.TgApp.CHANGE_COLOR_CUSTOM") {
            val colorCustom = activity.colorCustom
            // The new color comes from the view model, not from the intent's extras.
            val color = u2_2.c(activity.viewModel.colors.customColor.argb())
            colorCustom.value = b1.z_2(color)
        }
    }
}
