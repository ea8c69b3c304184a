/*
 * Lifecycle callback that registers the color receiver for the custom-color broadcast whenever the
 * event is ON_RESUME. It ignores every other event.
 */
package com.zalnerix.home

import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

class ReceiverLifecycleObserver(val context: Context, val colorReceiver: ColorChangeReceiver) : Function1<Lifecycle.Event, Unit> {
    override fun invoke(event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            ContextCompat.registerReceiver(
                context,
                colorReceiver,
                IntentFilter("com.Intelinova.TgApp.CHANGE_COLOR_CUSTOM"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }
}
