package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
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
