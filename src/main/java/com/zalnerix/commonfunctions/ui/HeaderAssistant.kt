/*
 * Builds a horizontal bar in code: the close image on the left, a stretching spacer, and the
 * settings image on the right. Callers attach the two click handlers through
 * setOnClickLeftListener and setOnClickRightListener.
 */
package com.zalnerix.commonfunctions.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.view.View
import com.proyecto.gymbody.tgcustom.R

/**
 * The bar above a health test's card: a close button on the left and a settings button on the
 * right.
 */
class HeaderAssistant @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val leftButton = ImageView(context).apply {
        // Each button gets an id so it can be found with findViewById.
        id = R.id.header_assistant_left
        setImageResource(R.drawable.ic_health_close)
    }
    val rightButton = ImageView(context).apply {
        id = R.id.header_assistant_right
        setImageResource(R.drawable.ic_health_settings)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(leftButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Width 0 with weight 1 makes the spacer take all the width the two buttons leave, which
        // pushes the right button to the end.
        addView(View(context), LayoutParams(0, 0, 1f))
        addView(rightButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setOnClickLeftListener(listener: View.OnClickListener) = leftButton.setOnClickListener(listener)

    fun setOnClickRightListener(listener: View.OnClickListener) = rightButton.setOnClickListener(listener)
}
