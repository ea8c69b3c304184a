/*
 * Handles the self-training header's clicks by kind number. For kind 27, when the header has
 * objective titles, it opens a single-choice sheet listing a txt_all_routine entry followed by
 * those titles, marks the current objective, and passes the choice to RoutineFilterListener.
 */
package app.clicks

import android.view.View
import app.adapter.ObsaLinHeaderViewHolder
import app.adapter.RoutineFilterListener
import app.ui.listeners.SelectionSheet
import com.proyecto.gymbody.tgcustom.R

/**
 * Click listeners of the self-training header under a kind number; 27 opens the objective filter.
 */
class ClickHandler(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            27 -> {
                val obsaLinHeaderViewHolder = target as ObsaLinHeaderViewHolder
                val map: Map<Int, String> = obsaLinHeaderViewHolder.objectiveTitles
                // With no objective titles, the tap does nothing.
                if (map.isNotEmpty()) {
                    val arrayList = ArrayList<String>()
                    arrayList.add(obsaLinHeaderViewHolder.itemView.context.getString(R.string.txt_all_routine))
                    arrayList.addAll(map.values)
                    // The offset of one skips the leading entry. The second key gives selection 2,
                    // and an id that is not among the keys gives -1 + 1 = 0, the leading entry.
                    val selection = map.keys.indexOf(obsaLinHeaderViewHolder.selectedObjectiveId) + 1
                    val selectorDialog = SelectionSheet.newInstance(selection, arrayList)
                    selectorDialog.listener = RoutineFilterListener(obsaLinHeaderViewHolder, selectorDialog)
                    selectorDialog.show(obsaLinHeaderViewHolder.childFragmentManager, "TAG_SINGLE_SELECTOR_OBJECTIVE")
                }
            }
        }
    }
}
