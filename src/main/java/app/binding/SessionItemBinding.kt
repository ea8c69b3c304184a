/*
 * Holds the three views of one routine session row, inflated and looked up once by the companion.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/**
 * One session of a routine (layout item_routine_session).
 */
class SessionItemBinding(
    val layoutSession: LinearLayout,
    val imageIcon: ImageView,
    val textSession: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = layoutSession

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): SessionItemBinding {
            // Not attached to the parent; the caller, such as a list adapter, adds the view
            // itself.
            val root = inflater.inflate(R.layout.item_routine_session, parent, false) as LinearLayout
            // Both children are looked up by id inside the inflated root and not in the parent.
            return SessionItemBinding(root, root.findViewById(R.id.image_icon), root.findViewById(R.id.text_session))
        }
    }
}
