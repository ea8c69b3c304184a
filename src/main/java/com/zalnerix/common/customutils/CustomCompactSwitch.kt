package com.zalnerix.common.customutils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/** The app's on/off switch. Layouts colour it through BindingAdapters. */
class CustomCompactSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {
    fun isOn(): Boolean = isChecked

    /** Hears the switch turned on or off. */
    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) =
        setOnCheckedChangeListener { _, checked -> listener(checked) }
}
