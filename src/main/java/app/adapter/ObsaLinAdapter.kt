/*
 * Drives a RecyclerView that switches between two data sets on one flag: filter() rebuilds
 * filterList from obsaLinModel and sets showingFilter, and getItemCount, getItemViewType and
 * onBindViewHolder all read that flag, so they must stay in step. Each data position is shifted by
 * one for the header, so the binders index their source with position - 1. The header holder is
 * given the titles of objectives that have templates and a SearchTextWatcher on its search field.
 * Toolbar and click handlers reach the fragment through the delegate passed to each holder.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.booking.detail.TemplateClickListener
import app.clicks.ClickHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.obsalin.Objective
import com.zalnerix.common.entities.api.obsalin.Template
import com.zalnerix.common.entities.uimodel.obsalin.ObsaLinModel
import com.zalnerix.training.obsalin.fragment.ObsaLinFragment
import databinding.FragmentFitQuestBinding
import app.ui.binding.ItemObsaLinTemplateBinding
import app.util.removeAccents
import layouts.ContentSelfTrainingHeaderBinding
import java.util.ArrayList

/**
 * Position 0 is always the header. Later positions show either obsaLinModel rows as carousels
 * or, while showingFilter is set, filterList entries as single templates.
 */
class ObsaLinAdapter(
	private val context: Context,
	private val obsaLinModel: ObsaLinModel,
	private val childFragmentManager: FragmentManager,
	delegate: ObsaLinFragment,
	private val routineMode: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	
	/**
	 * The fragment passed in is stored under its ObsaLinDelegate type, and every holder created
	 * below receives this same reference.
	 */
	internal val delegate: ObsaLinDelegate = delegate
	
	// Variables para el filtro de busqueda de objetivos
	private var showingFilter = false
	
	/**
	 * Each entry pairs a matching template with the objective of its row; that objective supplies
	 * the picture shown for the template.
	 */
	internal val filterList = ArrayList<Pair<Template, Objective>>()
	
	
	/**
	 * Shows the templates of one objective (-1: all) whose description holds the search text, or
	 * every carousel again when neither filter is set.
	 */
	fun filter(objectiveId: Int, searchText: String) {
		filterList.clear()
		// The list is filtered when an objective is chosen or the text is not blank; filter(-1, "
		// ") therefore brings back the full carousels with an empty filterList.
		showingFilter = objectiveId != -1 || searchText.isNotBlank()
		if (showingFilter) {
			// The search text is trimmed and stripped of accents for every template, and a null
			// description counts as empty. An empty search still matches everything, so filter(3,
			// "") lists every template of objective 3.
			obsaLinModel.rows.filter { objectiveId == -1 || it.first.idObjective == objectiveId }.forEach { row ->
				row.second.filter { (it.description ?: "").removeAccents().contains(searchText.trim().removeAccents(), ignoreCase = true) }
					.forEach { filterList.add(it to row.first) }
			}
		}
		// A full refresh is needed because both the item count and the view type of every
		// non-header position change with the flag.
		notifyDataSetChanged()
	}
	
	override fun getItemCount(): Int {
		val itemsCount = if (showingFilter) {
			filterList.size
		} else {
			obsaLinModel.rows.size
		}
		// Incrementar en uno para añadir la cabecera de objetivos
		val headerItemCount = itemsCount + 1
		
		// Header plus data rows, so with 4 objective rows this returns 5, and with no data it
		// still returns 1 and the header stays visible.
		return headerItemCount
	}
	
	override fun getItemViewType(position: Int): Int {
		return when {
			// Posición 0 siempre es el header, elemento constante al usuario
			position == HEADER_POSITION -> TYPE_HEADER
			showingFilter -> TYPE_BOUND
			else -> TYPE_OBJECTIVE
		}
	}
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (holder) {
			
			is ObsaLinHeaderViewHolder -> {
				val binding = holder.binding
				binding.toolbarComponent.toolbarBinding.toolbarAction.setOnClickListener { holder.delegate.onAddSelected() }
				val btnFilter = binding.btnFilterTrainingPlan
				btnFilter.optionButton.setOnClickListener(ClickHandler(27, holder))
				btnFilter.tvOptionText.text = holder.itemView.context.getString(R.string.btn_txt_filter_by)
				btnFilter.ivOptionIcon.setImageDrawable(
					ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_filter)
				)
			}
			
			is ObjectiveViewHolder -> {
				// A row with no templates is kept but hidden below, so adapter positions stay
				// aligned with obsaLinModel.rows indices.
				val row = obsaLinModel.rows[position - 1]
				val binding = holder.binding
				if (row.second.isNotEmpty()) {
					binding.tvObjectiveTitle.text = row.first.objective
					binding.tvObjectiveTitle.visibility = View.VISIBLE
					val recyclerView = binding.rvTemplatesByObjective
					recyclerView.setHasFixedSize(true)
					// A new inner adapter is created on every bind, so a recycled holder always
					// shows the carousel of its current row.
					recyclerView.adapter = ObjectiveTemplatesAdapter(context, holder.delegate, row)
					recyclerView.visibility = View.VISIBLE
				} else {
					binding.tvObjectiveTitle.visibility = View.GONE
					binding.rvTemplatesByObjective.visibility = View.GONE
				}
			}
			
			is BoundViewHolder -> {
				// The listener gets the position seen at bind time.
				holder.itemView.setOnClickListener(TemplateClickListener(this, position, holder))
				val item = filterList[position - 1]
				val template = item.first
				val description = template.description
				val binding = holder.binding
				// A null or empty description falls back to the no-title text.
				if (description.isNullOrEmpty()) {
					binding.tvObsaLinTemplate.text = context.getString(R.string.txt_no_title)
				} else {
					binding.tvObsaLinTemplate.text = template.description
				}
				// The image comes from the objective rather than the template, so every match of
				// one objective shows the same picture.
				val pictureUrl = item.second.pictureUrl
				val imageView = binding.ivObsaLinTemplate
				Glide.with(imageView)
					.load(pictureUrl)
					.thumbnail(Glide.with(imageView).load(null as String?))
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(imageView)
			}
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val layoutInflater = LayoutInflater.from(parent.context)
		
		return when (viewType) {
			TYPE_HEADER -> {
				val binding = ContentSelfTrainingHeaderBinding.bind(
					layoutInflater.inflate(
						R.layout.content_self_training_header,
						parent,
						false
					)
				)
				
				// Only objectives with at least one template get a title, and a repeated
				// idObjective keeps the title of the last such row. The map is built once per
				// header holder, and RoutineFilterListener maps sheet index n to its key n - 1 in
				// iteration order.
				val objectiveTitles = hashMapOf<Int, String>()
				
				obsaLinModel.rows.forEach {
					val objective = it.first
					if (it.second.isNotEmpty()) {
						objectiveTitles[objective.idObjective] = objective.objective
					}
				}
				
				// The search watcher is attached only when the header holder is created, so a
				// rebind does not stack watchers.
				ObsaLinHeaderViewHolder(
					delegate = delegate,
					objectiveTitles = objectiveTitles,
					childFragmentManager = childFragmentManager,
					binding = binding,
					routineMode
				).also { it.searchEditText.addTextChangedListener(SearchTextWatcher(it)) }
			}
			
			TYPE_OBJECTIVE -> {
				val binding = FragmentFitQuestBinding.bind(
					layoutInflater.inflate(
						R.layout.item_self_training_by_objective,
						parent,
						false
					)
				)
				ObjectiveViewHolder(delegate, binding)
			}
			
			else -> {
				val binding = ItemObsaLinTemplateBinding.bind(
					layoutInflater.inflate(
						R.layout.item_self_training_template,
						parent,
						false
					)
				)
				BoundViewHolder(binding)
			}
		}
	}
	
	
	companion object {
		private const val HEADER_POSITION = 0
		
		// Cabecera con la barra de herramientas, el botón de filtro y el buscador
		private const val TYPE_HEADER = 0
		
		// Plantillas pertenecientes a un objetivo, aqui en ítem va a servir como carrusel de las plantillas con el mismo objetivo
		private const val TYPE_OBJECTIVE = 2
		
		// Plantillas encontradas por la búsqueda o por algún objetivo
		private const val TYPE_BOUND = 1
	}
}
