/*
 * Inflates the new-chat professionals layout and exposes its list and progress bar. The list gets
 * a vertical LinearLayoutManager at inflation. listStaffFilter can be written only through
 * setListStaffFilter; the binding stores the flag and does not act on it.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The binding of fragment_professional_for_new_chat: the professionals' list and the progress bar. */
class ProfessionalForNewChatBinding private constructor(
    private val rootView: FrameLayout,
    val recyclerView: RecyclerView,
    val progressBar: ProgressBar,
) : ViewBinding {
    /** Whether the list offers the search over the staff. */
    var listStaffFilter: Boolean = false
        private set

    override fun getRoot(): View = rootView

    fun setListStaffFilter(listStaffFilter: Boolean) {
        this.listStaffFilter = listStaffFilter
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProfessionalForNewChatBinding {
            // Inflated without attaching, then added to parent only when attachToParent is true.
            // The root of the layout must be a FrameLayout.
            val root = inflater.inflate(R.layout.fragment_professional_for_new_chat, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            val recyclerView = root.findViewById<RecyclerView>(R.id.recycler_view)
            // Set here so every caller gets a vertical list without configuring one, since
            // LinearLayoutManager is vertical by default.
            recyclerView.layoutManager = LinearLayoutManager(root.context)
            return ProfessionalForNewChatBinding(root, recyclerView, root.findViewById(R.id.progress_bar))
        }
    }
}
