package databinding

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of item_button_settings: a settings row's icon and text. */
class ItemButtonSettingsBinding(
    private val rootView: ConstraintLayout,
    val ivSettingsItemButton: AppCompatImageView,
    val tvSettingsItemButton: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
