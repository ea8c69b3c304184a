/*
 * Binds a row layout whose root is itself the TextView, so text and root are the same view.
 */
package testrows

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The views of layout/item_generic_row.xml: one line of text. */
class GenericRowBinding(private val rootView: TextView) : ViewBinding {
    val text: TextView get() = rootView

    override fun getRoot(): TextView = rootView

    companion object {
        /**
         * Inflated without attaching, then added to parent only when attach is true; a root that
         * is not a TextView makes the cast throw.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean) =
            GenericRowBinding(inflater.inflate(R.layout.item_generic_row, parent, false) as TextView)
                .also { if (attach) parent.addView(it.root) }
    }
}
