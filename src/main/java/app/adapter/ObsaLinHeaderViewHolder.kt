package app.adapter

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import java.util.Timer
import layouts.ContentSelfTrainingHeaderBinding

/**
 * Representa el ViewHolder para el header de la vista de los entrenamientos por objetivos.
 */
class ObsaLinHeaderViewHolder(
	val delegate: ObsaLinDelegate,
	val objectiveTitles: Map<Int, String>,
	val childFragmentManager: FragmentManager,
	val binding: ContentSelfTrainingHeaderBinding,
	val routineMode: Int,
) : RecyclerView.ViewHolder(binding.root) {
	
	val searchEditText: TextInputEditText = binding.itemSearchTrainingPlan.etObsaLin
	/**
	 * The pending search debounce timer. SearchTextWatcher replaces it on every edit; it is null
	 * until the first edit.
	 */
	var searchTimer: Timer? = null
	
	// Objetivo seleccionado en el filtro
	var selectedObjectiveId = -1
}
