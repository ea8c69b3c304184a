/*
 * A FrameLayout that hosts a Compose OutlinedButton. The button's loading flag, colour and
 * selection state are Compose state, so each setter method makes the button recompose in place.
 * The label is fixed at construction from an integer styleable attribute, and taps are passed to
 * whichever listener was set last.
 */
package com.zalnerix.commonfunctions.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat

import com.proyecto.gymbody.tgcustom.R

import app.exercise.ui.OutlinedButton
import app.exercise.ui.SelectionState

class SelectorButtonCustom(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    /**
     * Starts as the corporate colour. setCustomColor and selectWithColor replace it with the given
     * ARGB int.
     */
    private var customColor: Color by mutableStateOf(Color(ContextCompat.getColor(context, R.color.corporate_color)))
    private var loading: Boolean by mutableStateOf(false)
    private var stateButton: SelectionState by mutableStateOf(SelectionState.UNSELECTED)

    /**
     * Null until setClickListener is called, so taps before that do nothing.
     */
    private var clickListener: (() -> Unit)? = null

    private val label: String

    init {
        val view = ComposeView(context).apply { }

        val array =
            context.obtainStyledAttributes(attributeSet, R.styleable.selector_custom_filter_attrs)
        // Reads the attribute at index 0 and defaults to 5, the strength label. Any value other
        // than 0, 5, 6 or 7 gives an empty label.
        var label = when (array.getInteger(0, 5)) {
            5 -> context.getString(R.string.txt_strength_label)
            7 -> context.getString(R.string.txt_mobility_label)
            6 -> context.getString(R.string.txt_cardio_label)
            0 -> context.getString(R.string.txt_activity_label)
            else -> ""
        }

        this.label = label

        view.setContent {
            OutlinedButton(
                isLoading = loading,
                textButton = label,
                color = customColor,
                state = stateButton,
                onClickButton = {
                    clickListener?.invoke()
                }
            )
        }
        addView(view)

        // Recycled last, since only the label read earlier is still needed.
        array.recycle()
    }

    fun setClickListener(listener: () -> Unit) {
        clickListener = listener
    }

    fun disable() {
        stateButton = SelectionState.DISABLE
    }

    fun startLoading() { loading = true }

    fun stopLoading() { loading = false }

    fun unselect() { stateButton = SelectionState.UNSELECTED }

    fun setCustomColor(customColor: Int) {
        this.customColor = Color(customColor)
    }

    /**
     * Both writes are Compose state, so the button redraws as selected in the new colour.
     */
    fun selectWithColor(customColor: Int) {
        this.customColor = Color(customColor)
        stateButton = SelectionState.SELECTED
    }

}
