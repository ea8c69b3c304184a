package databinding

import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The back arrow of a sign-up step. */
class StepsToolbar(root: View) {
    val toolbarBinding = Views(root)

    class Views(root: View) {
        val headerToolbar: ImageView = root.findViewById(R.id.iv_back)
    }
}

/** The two header texts of the gender and height steps. */
class StepsHeader(root: View) {
    val headerDoubleTextBinding = Views(root)

    class Views(root: View) {
        val headerTitle: TextView = root.findViewById(R.id.header_title)
        val headerComment: TextView = root.findViewById(R.id.header_comment)
    }
}

/** The binding of a sign-up step with Next in the center's colours: dataBaseHelper0 tints it, dataSource colours its text. */
abstract class StepsNextBinding(private val rootView: View, val btnNext: Button) : ViewBinding {
    var dataBaseHelper0: Int = 0
        set(value) {
            field = value
            btnNext.backgroundTintList = ColorStateList.valueOf(value)
            onPrimaryColor(value)
        }
    var dataSource: Int = 0
        set(value) {
            field = value
            btnNext.setTextColor(value)
        }

    /** What else of the step takes the primary colour. */
    protected open fun onPrimaryColor(value: Int) {}

    override fun getRoot(): View = rootView
}
