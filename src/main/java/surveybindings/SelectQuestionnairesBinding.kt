/*
 * Wraps the inflated fragment_select_questionnaires layout for its fragment. inflate builds the
 * root without a parent and finds the list and the progress bar by id. accentColor tints the
 * progress bar whenever it is set.
 */
package surveybindings

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The binding of fragment_select_questionnaires: the member's questionnaires and the progress while they load. */
class SelectQuestionnairesBinding(
    private val rootView: View,
    val rvSelectQuestionnaires: RecyclerView,
    val progressBar: ProgressBar,
) : ViewBinding {
    /** The center's colour, which the rows take too. */
    var accentColor: Int = 0
        set(value) {
            field = value
            // Only the progress bar is tinted here; the field keeps the value for callers to read
            // back for the rows.
            progressBar.indeterminateTintList = ColorStateList.valueOf(value)
        }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SelectQuestionnairesBinding {
            val root = inflater.inflate(R.layout.fragment_select_questionnaires, null, false)
            return SelectQuestionnairesBinding(root, root.findViewById(R.id.rv_select_questionnaires), root.findViewById(R.id.progress_select_questionnaires))
        }
    }
}
