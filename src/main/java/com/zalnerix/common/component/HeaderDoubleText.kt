package com.zalnerix.common.component

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A screen header of two stacked texts.
 */
class HeaderDoubleText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
