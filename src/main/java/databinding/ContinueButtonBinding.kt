package databinding

import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding

/**
 * The binding of a login screen with Continue in the center's colours (FragmentAccountSelectorBinding,
 * FragmentCreateNewPasswordBinding): colorPrimary tints it, colorSecondary colours its text.
 */
abstract class ContinueButtonBinding(private val rootView: View, val btnContinue: Button) : ViewBinding {
    var colorPrimary: Int = 0
        set(value) {
            field = value
            btnContinue.backgroundTintList = ColorStateList.valueOf(value)
        }
    var colorSecondary: Int = 0
        set(value) {
            field = value
            btnContinue.setTextColor(value)
        }

    override fun getRoot(): View = rootView
}
