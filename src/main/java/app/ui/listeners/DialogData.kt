package app.ui.listeners

import androidx.annotation.ColorInt

/**
 * What ListenerDialogFragment shows: a title, the body, the positive button in [color] and, when
 * negativeButton is set, a negative one. The listener hears which button was pressed.
 */
data class DialogData(
    val title: String,
    val body: String,
    val positiveButton: String,
    @JvmField val listener: DialogListener?,
    @ColorInt val color: Int,
    val negativeButton: String? = null,
)
