/*
 * Shows one exercise's series as a list framed by a header and a footer, with an add-series row
 * before the footer for some workout types. The row layout is derived from editSerieData and the
 * exercise's idTypeWorkout. getItemCount and getItemViewType both compute the same checkbox test,
 * so the two must stay in step. Series rows map position p to memberWorkoutDetails[p - 1], and the
 * header, add and series rows report actions to the shared listener.
 */
package app.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ui.binding.AddNewElementBinding
import ui.binding.SeriesItemBinding
import ui.binding.WorkoutFooterBinding
import ui.binding.WorkoutHeaderBinding
import app.listener.WorkoutDetailsActionsListener
import app.workout.AddSeriesViewHolder
import app.workout.EditSerieViewHolder
import app.workout.FooterViewHolder
import app.workout.WorkoutHeaderViewHolder
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.series.EditSerieData

/**
 * Row view types passed between getItemViewType and onCreateViewHolder.
 */
private const val HEADER_TYPE = 1

private const val FOOTER_TYPE = 2

private const val ADD_SERIES = 3

private const val NORMAL_TYPE = 4

class WorkoutDetailsAdapter(
    private val title: String,
    private val editSerieData: EditSerieData?,
    private val exercise: Exercise,
    val actions: WorkoutDetailsActionsListener,
    private val regionalConfig: RegionalConfigurationDataSettings,
    private val timeZone: TimeZoneData,
    private val accentColor: Int,
    private val padding: Int
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var headerHolder: WorkoutHeaderViewHolder? = null

    override fun getItemCount(): Int {

        var serieCount = 0

        // Null data and null details both leave serieCount at zero.
        if (editSerieData?.memberWorkoutDetails != null) {
            serieCount = editSerieData.memberWorkoutDetails.size + 1
        }

        // Types outside 5 to 7 count as checkbox workouts and get no add-series row, so their base
        // is 1 instead of 2; the extra 1 in serieCount covers the footer. Example: four details
        // give 6 rows for type 3 and 7 rows for type 6. With no details, type 3 gives only the
        // header and type 6 gives a header and a footer.
        val isCheckbox = (exercise.idTypeWorkout in 5..7).not()

        return (if (isCheckbox) 1 else 2) + serieCount
    }

    override fun getItemViewType(position: Int): Int {
        // The header check wins at position 0, so a one-row list is just the header. Example for
        // type 6 with four details: 0 is the header, 1 to 4 are series, 5 is the add row and 6 is
        // the footer.
        return when {
            position == 0 -> {
                HEADER_TYPE
            }
            position == itemCount - 1 -> {
                FOOTER_TYPE
            }
            else -> {
                val isCheckbox = (exercise.idTypeWorkout in 5..7).not()
                // Only non-checkbox workouts have the "add series" row before the footer
                val serieAddIndex = if (isCheckbox) -1 else itemCount - 2
                when (position) {
                    serieAddIndex -> {
                        ADD_SERIES
                    }
                    else -> {
                        NORMAL_TYPE
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when {
            holder is WorkoutHeaderViewHolder -> {
                // The header is bound with a fixed false and an empty string alongside the title,
                // exercise and settings.
                holder.bind(title, exercise, actions, false, "", timeZone, regionalConfig)
            }
            holder is FooterViewHolder -> {
                holder.bind(exercise)
                val binding = holder.binding
                // The footer shows its secondary layout and bottom bar, with tab 1 selected.
                binding.primaryLayout.visibility = View.GONE
                binding.secondaryLayout.visibility = View.VISIBLE
                val tabLayout = binding.tabLayout
                tabLayout.selectTab(tabLayout.getTabAt(1), true)
                // The first tab keeps its place but is hidden
                tabLayout.getTabAt(0)?.view?.visibility = View.INVISIBLE
                binding.bottomLayout.visibility = View.VISIBLE
            }
            holder is AddSeriesViewHolder -> {
                val binding = holder.binding
                // The label, tint and click listener are set on each bind, so a recycled add row
                // is fully reset; a tap calls onAddSerie.
                binding.addButtonText.text = holder.itemView.context.getString(R.string.btn_txt_add_series)
                val tint = ColorStateList.valueOf(
                    ContextCompat.getColor(holder.itemView.context, R.color.gray_edit_parameters_active)
                )
                binding.addButton.backgroundTintList = tint
                binding.addButton.setOnClickListener { actions.onAddSerie() }
            }
            holder is EditSerieViewHolder -> {
                // Series rows exist only when memberWorkoutDetails is non-null, so this guard
                // holds whenever the branch runs; position - 1 skips the header.
                if (editSerieData != null) {
                    val workoutType = exercise.idTypeWorkout
                    val serie =
                        editSerieData.memberWorkoutDetails[position - 1]
                    // setup runs before bind and takes the raw adapter position, not the detail
                    // index.
                    holder.setup(workoutType, position)
                    val binding = holder.binding
                    val color = ContextCompat.getColor(binding.root.context, R.color.gray_edit_parameters_active)
                    binding.actionIcon.imageTintList = ColorStateList.valueOf(color)
                    binding.actionText.setTextColor(color)
                    binding.actionButton.setOnClickListener { actions.onSerieAction() }
                    holder.bind(workoutType, serie, false, regionalConfig, timeZone, actions)
                }
            }
        }
    }

    /**
     * Each holder is created unselected with accentColor, and the header holder is also kept in
     * headerHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
    : RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HEADER_TYPE -> {
                val layout =
                    WorkoutHeaderBinding.inflate(layoutInflater, parent, false)
                layout.setAccentColor(accentColor)
                WorkoutHeaderViewHolder(
                    layout,
                    isSelected = false,
                    isError = false,
                    accentColor = accentColor
                ).also { headerHolder = it }
            }
            FOOTER_TYPE -> {
                val layout =
                    WorkoutFooterBinding.inflate(layoutInflater, parent, false)
                layout.setAccentColor(accentColor)
                // The footer receives the series observation, which is null whenever editSerieData
                // is null.
                FooterViewHolder(editSerieData?.observation, layout, false)
            }
            ADD_SERIES -> {
                val layout =
                    AddNewElementBinding.inflate(layoutInflater, parent)
                layout.setSelectedIndex(accentColor)
                layout.setPosition(padding)
                AddSeriesViewHolder(
                    editSerieData = editSerieData,
                    binding = layout,
                    isSelected = false,
                    accentColor = accentColor,
                    padding = padding
                )
            }
            else -> {
                // NORMAL_TYPE lands here and builds the series row that onBindViewHolder fills
                // from memberWorkoutDetails.
                val layout =
                    SeriesItemBinding.inflate(layoutInflater, parent, false)
                layout.setIndex(accentColor)
                EditSerieViewHolder(
                    binding = layout,
                    callback = null,
                    isSelected = false,
                    accentColor = accentColor
                )
            }
        }
    }
}
