/*
 * Each list action carries its own label string and icon, which ListOptionsContent reads to draw a
 * menu row.
 */
package app.options

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.proyecto.gymbody.tgcustom.R

enum class ListOption(
    @StringRes val textRes: Int,
    @DrawableRes val iconRes: Int
) {
    SHOW_DETAILS(R.string.txt_show_details, R.drawable.ic_visibitity),
    DELETE(R.string.btn_txt_delete, R.drawable.ic_delete_empty)
}
