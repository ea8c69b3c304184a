package app.ui.dialog

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.proyecto.gymbody.tgcustom.R

/** The accent colour and the large icon of a ShowDialog. */
enum class DialogType(@ColorRes val colorRes: Int, @DrawableRes val iconRes: Int) {
    SUCCESS(R.color.status_green, R.drawable.ic_dialog_success),
    WARNING(R.color.status_yellow, R.drawable.ic_dialog_warning),
    INFO(R.color.corporate_color, R.drawable.ic_dialog_info)
}
