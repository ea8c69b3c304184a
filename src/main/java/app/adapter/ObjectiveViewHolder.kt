package app.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentFitQuestBinding

/**
 * El objetivo solo representa al un carrusel de plantillas con el mismo objetivo
 */
internal class ObjectiveViewHolder(
	val delegate: ObsaLinDelegate,
	val binding: FragmentFitQuestBinding
) : RecyclerView.ViewHolder(binding.root)
