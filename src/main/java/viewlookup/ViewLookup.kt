package viewlookup

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a view by id under [view] (the view itself included), or null. */
object ViewLookup {
    @JvmStatic
    fun findChildViewById(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)
}
