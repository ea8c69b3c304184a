/*
 * Binds one questionnaire row, with the same shape as the radio-button binding. inflate builds
 * item_questionnaire detached, adds it to the parent only on request and looks up the name, action
 * and answered-mark views. tintColor colours the action text and the mark together and leaves the
 * name in its layout colour. The initial 0 is never applied, so the colour shows only after
 * tintColor is assigned.
 */
package vn

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The binding of item_questionnaire: a questionnaire's name, whether it is answered and its action, in [tintColor]. */
class ItemQuestionnaireBinding(
    private val rootView: View,
    val tvName: TextView,
    val tvAction: TextView,
    val ivQuestionnaireAnswered: ImageView,
) : ViewBinding {
    var tintColor: Int = 0
        set(value) {
            field = value
            // The text takes the colour directly; the image takes it through a single-state tint
            // list, so both match in every state.
            tvAction.setTextColor(value)
            ivQuestionnaireAnswered.imageTintList = ColorStateList.valueOf(value)
        }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemQuestionnaireBinding {
            // Inflated without attaching, so the returned view is the row's own root.
            val root = inflater.inflate(R.layout.item_questionnaire, parent, false)
            // With a null parent nothing is added, even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            // The ids go in constructor order: name, then action, then mark. Swapping the two
            // TextView ids would still compile.
            return ItemQuestionnaireBinding(
                root, root.findViewById(R.id.tv_questionnaire_name), root.findViewById(R.id.tv_questionnaire_action),
                root.findViewById(R.id.iv_questionnaire_answered)
            )
        }
    }
}
