/*
 * Handles a choice in the objective sheet: index 0 clears the objective filter, and any other
 * index picks an objective from the header's title map. Both cases re-run the search with the
 * current text and then close the sheet.
 */
package app.adapter

import app.ui.listeners.SelectionSheet
import com.proyecto.gymbody.tgcustom.R

internal class RoutineFilterListener(
	private val holder: ObsaLinHeaderViewHolder,
	private val sheet: SelectionSheet
): SelectionSheet.SingleSelectItem {
	
	override fun onSelected(index: Int) {
		val tvShowingRoutines = holder.binding.tvShowingRoutines
		
		if (index == 0) {
			// Seleccionada la primera opción del filtro
			tvShowingRoutines.text = holder.itemView.context.getString(R.string.txt_all_routine)
			holder.selectedObjectiveId = -1
			
			// The text is passed as typed; filter() trims it and strips accents itself.
			holder.delegate.onItemAction(holder.selectedObjectiveId, holder.searchEditText.text.toString())
			
		} else {
			// Seleccionado otro objetivo
			holder.selectedObjectiveId = holder.objectiveTitles.keys.toList()[index - 1]
			// The id chosen above is the key at index - 1 in the map's iteration order, so sheet
			// index 2 picks the second key.
			tvShowingRoutines.text = holder.objectiveTitles[holder.selectedObjectiveId]
			
			holder.delegate.onItemAction(holder.selectedObjectiveId, holder.searchEditText.text.toString())
		}
		
		sheet.dismiss()
	}
	
}
