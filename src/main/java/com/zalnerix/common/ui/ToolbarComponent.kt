package com.zalnerix.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The top bar of the app's view-based screens.
 */
class ToolbarComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    val toolbarBinding: ToolbarComponentBinding = ToolbarComponentBinding.inflate(this)
}
