/*
 * Inflates item_form and keeps its question title and the RadioGroup that the answer views are
 * added to.
 */
package jf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The binding of item_form: a question's title and the group its answer views go in. */
class ItemFormBinding(private val rootView: View, val tvTitle: TextView, val layoutDynamicForm: RadioGroup) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ItemFormBinding {
            // The row is inflated unattached; with a null parent, the root's layout_ attributes
            // are not applied.
            val root = inflater.inflate(R.layout.item_form, parent, false)
            return ItemFormBinding(root, root.findViewById(R.id.tv_form_question_title), root.findViewById(R.id.layout_dynamic_form))
        }
    }
}
