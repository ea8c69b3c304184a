package com.zalnerix.home

import android.content.Context
import home.ColorReceiverHandle
import l0.s0_2

/**
 * Wraps the context and receiver in a ColorReceiverHandle returned to the effect.
 */
class ColorReceiverEffect(val context: Context, val colorReceiver: ColorChangeReceiver) : Function1<s0_2, ColorReceiverHandle> {
    override fun invoke(DisposableEffect: s0_2): ColorReceiverHandle {
        return ColorReceiverHandle(context, colorReceiver)
    }
}
