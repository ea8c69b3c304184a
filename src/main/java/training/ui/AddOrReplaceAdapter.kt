/*
 * Feeds a RecyclerView whose row 0 is a search header and whose other rows list either sports or
 * activities for logging. The header holder gets the shared filter control and the fragment; its
 * toolbar action calls the fragment to add a new activity, and an empty list makes it show its
 * empty state. Item rows bind the element at position minus one, because of the header. Both
 * holder types get the fragment and the optionId given to the adapter.
 */
package training.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarFragment
import holders.ActivityItemHolder
import holders.HeaderHolder
import listeners.PositionClickListener
import ui.binding.AddOrReplaceItemBinding
import ui.binding.ExerciseSearchBinding

class AddOrReplaceAdapter(
    private val filterId: Int,
    private val elementsToAddOrReplace: ElementsToAddOrReplace,
    private val fragment: RegisterActivityLogsInCalendarFragment,
    private val optionId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the most recently created header holder.
     */
    private var headerHolder: HeaderHolder? = null

    /**
     * Adds one row for the header; for example, 5 activities give 6 rows.
     */
    override fun getItemCount(): Int {
        return countItems() + 1
    }

    /**
     * View type 0 is the header and 1 is an item row; onCreateViewHolder uses the same values.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderHolder -> {
                // True when there are no elements; showEmptyState receives it.
                val hasElement = countItems() == 0
                val binding = holder.binding
                binding.toolbar.setTitle(holder.itemView.context.getString(R.string.txt_log_activity))
                binding.toolbar.getToolbarBinding().backButton.visibility = View.GONE
                binding.toolbar.getToolbarBinding().actionButton.visibility = View.VISIBLE
                binding.toolbar.getToolbarBinding().actionButton.setOnClickListener {
                    holder.fragment.onAddNewActivityClick()
                }
                binding.filterGroup.visibility = View.GONE
                binding.optionButton.container.visibility = View.GONE
                val exerciseFilterControl = holder.filterControl
                binding.searchField.apply {
                    // The watcher is removed while the saved filter text is restored, because
                    // setText fires TextWatcher callbacks. It is added back afterwards.
                    removeTextChangedListener(holder.textWatcher)
                    exerciseFilterControl.filterText?.let {
                        setText(it)
                    }
                    addTextChangedListener(holder.textWatcher)
                }
                binding.showingExercises.text = exerciseFilterControl.txtSubFilter
                holder.showEmptyState(hasElement)
            }

            else -> {
                val itemView = holder.itemView
                // The adapter's filterId chooses the list here, while countItems checks the
                // control's subFilterId. With 13, rows show sports; otherwise they show
                // activities.
                if (filterId == 13) {
                    val holderActivityItemHolder = holder as ActivityItemHolder
                    // Position 3 maps to sports index 2, because row 0 is the header.
                    val sport = elementsToAddOrReplace.activitiesAndSports.sports[position - 1]
                    holderActivityItemHolder.bindSport(sport)

                    // Sport rows get a PositionClickListener with the row position and the
                    // adapter.
                    itemView.setOnClickListener(PositionClickListener(position, 2, this))
                } else {
                    val holderActivityItemHolder = holder as ActivityItemHolder
                    val activity =
                        elementsToAddOrReplace.activitiesAndSports.activities[position - 1]
                    holderActivityItemHolder.bindActivity(activity)

                    // Activity rows get an ElementClickListener with the adapter and the row
                    // position.
                    itemView.setOnClickListener(ElementClickListener(this, position, 0))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            val binding = ExerciseSearchBinding.inflate(layoutInflater, parent, false)
            // The header receives the shared filter control, which supplies the restored search
            // text and the sub-filter caption on bind.
            HeaderHolder(
                binding = binding,
                fragment = fragment,
                subFilterControl = null,
                elementsToAddOrReplace.filterExerciseControl,
                visibilityMode = 0,
                optionId = optionId
            ).also {
                headerHolder = it
            }
        } else {
            val binding = AddOrReplaceItemBinding.inflate(layoutInflater, parent, false)

            // Every item holder shares the same selected-elements collection, so a selection made
            // in one row shows in the others.
            ActivityItemHolder(
                binding,
                1,
                fragment,
                elementsToAddOrReplace.elementsSelectedToAddOrReplace,
                optionId
            )
        }
    }

    fun countItems(): Int {
        // When the sub-filter id is 13, the count comes from sports; otherwise it comes from
        // activities.
        return if (elementsToAddOrReplace.filterExerciseControl.subFilterId == 13) {
            elementsToAddOrReplace.activitiesAndSports.sports.size
        } else {
            elementsToAddOrReplace.activitiesAndSports.activities.size
        }
    }
}
