/*
 * Supplies the setup block for HomeScreen's DisposableEffect and returns a ColorReceiverHandle as
 * the result that the effect disposes.
 */
package com.zalnerix.home

import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import home.ColorReceiverHandle

class ColorReceiverEffect(val context: Context, val colorReceiver: ColorChangeReceiver) : Function1<DisposableEffectScope, ColorReceiverHandle> {
    override fun invoke(DisposableEffect: DisposableEffectScope): ColorReceiverHandle {
        return ColorReceiverHandle(context, colorReceiver)
    }
}
