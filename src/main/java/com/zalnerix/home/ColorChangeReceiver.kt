/*
 * Handles the custom-color broadcast by writing the view model's current custom color into the
 * activity's shared color state.
 */
package com.zalnerix.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.ui.graphics.Color

class ColorChangeReceiver(val activity: HomeActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or any other action is ignored. The color comes from the view model, not
        // from the intent's extras.
        if (intent?.action == "com.Intelinova.TgApp.CHANGE_COLOR_CUSTOM") {
            val colorCustom = activity.colorCustom
            val color = Color(activity.viewModel.colors.customColor.argb())
            colorCustom.value = color
        }
    }
}
