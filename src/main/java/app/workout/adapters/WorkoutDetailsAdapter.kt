/*
 * Feeds a RecyclerView that shows one exercise's recorded series as a header row, one row per
 * series entry, an optional add-series row and a footer with observations and tabs. getItemCount
 * and getItemViewType fix the layout: row 0 is the header and the last row is the footer. Workout
 * types 5 to 7 put an add-series row just above the footer, and every other row maps to
 * memberWorkoutDetails[position - 1]. onCreateViewHolder inflates data-bound layouts and keeps the
 * header and footer holders in public fields. onBindViewHolder sets visibility, tints and click
 * listeners from the editable, locked and readOnly flags, and hands most listeners the fragment as
 * WorkoutDetailsActions.
 */
package app.workout.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import java.util.WeakHashMap
import app.workout.details.SeriesAddListener
import app.workout.actions.WorkoutDetailsActions
import app.workout.details.AddSeriesClickListener
import app.workout.details.AddSeriesViewHolder
import app.workout.details.EditSerieViewHolder
import app.workout.details.FooterViewHolder
import app.workout.details.FragmentHistoryClickListener
import app.workout.details.ObservationTextWatcher
import app.workout.details.SerieClickListener
import app.workout.details.TabSelectedListener
import app.workout.details.WorkoutHeaderViewHolder
import app.workout.listeners.OptionsClickListener
import app.workout.menu.ClearObservationClickListener
import app.workout.menu.MoreOptionsClickListener
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.common.entities.api.training.workout.Execution
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment
import ui.binding.AddNewElementBinding
import ui.binding.SeriesItemBinding
import ui.binding.WorkoutFooterBinding
import ui.binding.WorkoutHeaderBinding

/**
 * editable chooses between accent styling with one set of listeners and gray styling with another;
 * locked hides the more-options button, while canEdit, accentColor and seriesLimit are only passed
 * on to the holders.
 */
class WorkoutDetailsAdapter(
    private val editable: Boolean,
    private val title: String,
    private val exercise: Exercise,
    private val executions: Array<Execution>,
    private val series: Array<HistoricalSession>,
    private val editSerieData: EditSerieData?,
    fragment: WorkoutDetailsFragment,
    private val regionalConfig: RegionalConfigurationDataSettings,
    private val timeZoneData: TimeZoneData,
    private val fragmentManager: FragmentManager,
    private val locked: Boolean,
    private val canEdit: Boolean,
    private val accentColor: Int,
    private val seriesLimit: Int
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * The fragment is kept only through its WorkoutDetailsActions type, which it must implement
     * for this assignment to compile; every actions-based listener and watcher below receives this
     * same reference.
     */
    private val actions: WorkoutDetailsActions = fragment
    /**
     * Set the first time a header holder is created and returned again by onCreateViewHolder
     * afterwards, so the header layout is inflated at most once per adapter; public so the owner
     * can reach it.
     */
    var headerHolder: WorkoutHeaderViewHolder? = null
    /**
     * Overwritten every time a footer holder is created, so it always points at the most recently
     * created one.
     */
    var footerHolder: FooterViewHolder? = null
    /**
     * Keyed by holder so each footer holder gets at most one tab listener and one observation
     * watcher, however often it is rebound.
     */
    private val tabListeners = WeakHashMap<FooterViewHolder, TabSelectedListener>()
    private val observationWatchers = WeakHashMap<FooterViewHolder, ObservationTextWatcher>()

    /**
     * Counts rows: for a type outside 5..7 with three series entries, additional is 1 and
     * seriesItems is 3 + 1 = 4, giving 5 rows (header, three series, footer); for type 6 the same
     * data gives 6 rows. seriesItems includes the header, so with no editSerieData or a null entry
     * list the count is 1 or 2.
     */
    override fun getItemCount(): Int {
        // Workout types 5..7 get an extra row for adding series
        val additional =
            if (exercise.idTypeWorkout < 5 || exercise.idTypeWorkout > 7) 1 else 2
        val seriesItems =
            if (editSerieData == null) 0 else editSerieData.memberWorkoutDetails?.size?.plus(1) ?: 0
        return additional + seriesItems
    }

    /**
     * Order of checks matters: position 0 is the header even when it is also the last row, and the
     * footer test runs before the add-series test. In the 6-row example, positions 1 to 3 are
     * series, 4 is add-series and 5 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        val isTimeType = exercise.idTypeWorkout in 5..7
        return when {
            position == 0 -> TYPE_HEADER
            position == itemCount - 1 -> TYPE_FOOTER
            isTimeType && position == itemCount - 2 -> TYPE_ADD_SERIES
            else -> TYPE_SERIES
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = editSerieData
        when (holder) {
            is WorkoutHeaderViewHolder -> {
                if (data != null && !data.memberWorkoutDetails.isNullOrEmpty()) {
                    // The header date is taken from the first series entry. The header is bound
                    // only when editSerieData has at least one series entry.
                    val datePerformed = data.memberWorkoutDetails[0].datePerformed
                    holder.bind(
                        title,
                        exercise,
                        actions,
                        locked,
                        datePerformed,
                        timeZoneData,
                        regionalConfig,
                        series,
                        executions
                    )
                    val binding = holder.binding
                    // The more-options button is shown only for an unlocked exercise of type 5 to
                    // 7; every other case uses INVISIBLE, so the button keeps its space in the
                    // layout.
                    if (!locked) {
                        if (exercise.idTypeWorkout in 5..7) {
                            binding.moreButton.apply {
                                visibility = VISIBLE
                                setOnClickListener(
                                    MoreOptionsClickListener(
                                        2,
                                        actions
                                    )
                                )
                            }
                        } else {
                            binding.moreButton.visibility = INVISIBLE
                        }
                    } else {
                        binding.moreButton.visibility = INVISIBLE
                    }
                    // The history button is touched only when executions exist; editable rows get
                    // the corporate tint and open history with the fragment manager, others get
                    // the gray tint and a generic options listener.
                    if (executions.isNotEmpty()) {
                        val button = binding.historyButton
                        if (editable) {
                            button.imageTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    holder.itemView.context, R.color.corporate_color
                                )
                            )
                            button.setOnClickListener(
                                FragmentHistoryClickListener(
                                    holder, fragmentManager, executions, actions
                                )
                            )
                        } else {
                            button.imageTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        holder.itemView.context,
                                        R.color.gray_edit_parameters_active
                                    )
                                )
                            button.setOnClickListener(
                                OptionsClickListener(
                                    3,
                                    actions
                                )
                            )
                        }
                        // holder.hidden decides visibility after styling, so a hidden header drops
                        // the button from the layout entirely.
                        button.visibility = if (holder.hidden) GONE else VISIBLE
                    }
                }
            }

            is FooterViewHolder -> {
                holder.bind(exercise)
                val binding = holder.binding
                // Falls back to a localized placeholder when the exercise has no observations; the
                // elvis in the other branch only satisfies the nullable type.
                val text = if (exercise.observations.isNullOrEmpty()) {
                    holder.itemView.context.getString(R.string.txt_not_observations_exercise)
                } else {
                    exercise.observations ?: ""
                }
                binding.observationsText.text = text
                // getOrPut registers the tab listener only on the holder's first bind; adding it
                // on every bind would stack duplicate callbacks on the same tab layout.
                tabListeners.getOrPut(holder) {
                    TabSelectedListener(holder).also { binding.tabLayout.addOnTabSelectedListener(it) }
                }
                // The same cached watcher is returned on every bind, which is what lets the
                // remove-then-add below leave exactly one copy attached.
                val watcher = observationWatchers.getOrPut(holder) { ObservationTextWatcher(holder, actions) }
                val readOnly = holder.readOnly
                val observationInput = binding.observationInput
                val clearButton = binding.clearButton
                // For an editable footer the watcher is removed before being added, so one copy
                // listens after any number of rebinds; the clear button is hidden and any listener
                // from an earlier bind is dropped.
                if (!readOnly) {
                    clearButton.visibility = View.GONE
                    clearButton.setOnClickListener(null as View.OnClickListener?)
                    observationInput.removeTextChangedListener(watcher)
                    observationInput.addTextChangedListener(watcher)
                } else {
                    // In read-only mode the watcher is detached so input changes no longer reach
                    // it, the clear button appears, and the label and hint are emptied.
                    clearButton.visibility = VISIBLE
                    clearButton.setOnClickListener(ClearObservationClickListener(1))
                    observationInput.removeTextChangedListener(watcher)
                    binding.observationsLabel.visibility = GONE
                    observationInput.hint = ""
                }
            }

            is AddSeriesViewHolder -> {
                val binding = holder.binding
                binding.addLabel.text =
                    holder.itemView.context.getString(R.string.btn_txt_add_series)
                val button = binding.addButton
                // Editable rows use the holder's accent and secondary colors with
                // SeriesAddListener; otherwise the button is grayed and gets
                // AddSeriesClickListener instead.
                if (editable) {
                    button.backgroundTintList = ColorStateList.valueOf(holder.accentColor)
                    button.imageTintList = ColorStateList.valueOf(holder.secondaryColor)
                    button.setOnClickListener(
                        SeriesAddListener(
                            10,
                            holder,
                            actions
                        )
                    )
                } else {
                    button.backgroundTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.gray_edit_parameters_active
                            )
                        )
                    button.setOnClickListener(
                        AddSeriesClickListener(
                            0,
                            actions
                        )
                    )
                }
                // hidden collapses the label, the button and the whole row, so the row takes no
                // space in the list.
                binding.addLabel.visibility = if (holder.hidden) GONE else VISIBLE
                button.visibility = if (holder.hidden) GONE else VISIBLE
                holder.itemView.visibility =
                    if (holder.hidden) GONE else VISIBLE
            }

            is EditSerieViewHolder -> {
                if (data != null) {
                    val type = exercise.idTypeWorkout
                    val editable = editable
                    // Series rows start at position 1, so row p shows entry p - 1; with three
                    // entries, positions 1 to 3 read indexes 0 to 2.
                    val serie = data.memberWorkoutDetails[position - 1]
                    val isTimeType = type in 5..7
                    // For types 5 to 7, itemCount minus the header, add-series and footer rows is
                    // the number of series, e.g. 6 - 3 = 3.
                    val seriesCount = if (isTimeType) itemCount - 3 else -2
                    holder.bind(type, position)
                    val binding = holder.binding

                    // A series can only be deleted while at least two remain
                    if (isTimeType && !holder.readOnly) {
                        // With one series the delete button is removed; from two upward it is
                        // shown, tinted accent when editable or gray when not, and its listener
                        // gets that flag and this row's entry.
                        if (seriesCount < 2) {
                            binding.deleteButton.visibility = View.GONE
                        } else {
                            binding.deleteButton.visibility = VISIBLE
                            val color = if (editable) {
                                holder.accentColor
                            } else {
                                ContextCompat.getColor(
                                    binding.root.context,
                                    R.color.gray_edit_parameters_active
                                )
                            }
                            binding.deleteIcon.imageTintList = ColorStateList.valueOf(color)
                            binding.deleteLabel.setTextColor(color)
                            binding.deleteButton.setOnClickListener(
                                SerieClickListener(editable, actions, serie)
                            )
                        }
                    } else {
                        binding.deleteButton.visibility = View.GONE
                    }
                    // bindSerie runs after the delete setup on every branch, so the series values
                    // are filled whether or not deletion is offered.
                    holder.bindSerie(type, serie, editable, regionalConfig, timeZoneData, actions)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> {
                // A cached header holder is returned as is, so later header requests reuse the
                // first inflated view.
                val cached = headerHolder
                if (cached != null) {
                    cached
                } else {
                    val binding: WorkoutHeaderBinding =
                        DataBindingUtil.inflate(
                            inflater,
                            R.layout.content_workout_details_header,
                            parent,
                            false
                        )
                    binding.setAccentColor(this.accentColor)
                    val headerHolder = WorkoutHeaderViewHolder(binding, canEdit, false, accentColor)
                    this.headerHolder = headerHolder
                    headerHolder
                }
            }

            TYPE_FOOTER -> {
                val binding: WorkoutFooterBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.content_workout_details_footer,
                        parent,
                        false
                    )
                binding.setAccentColor(this.accentColor)
                // The footer holder receives the observation from editSerieData, or null when
                // there is no data.
                val footerHolder =
                    FooterViewHolder(editSerieData?.observation, binding, canEdit)
                this.footerHolder = footerHolder
                footerHolder
            }

            TYPE_ADD_SERIES -> {
                val binding = AddNewElementBinding.inflate(inflater, parent)
                // seriesLimit reaches only this holder.
                AddSeriesViewHolder(editSerieData, binding, canEdit, accentColor, seriesLimit)
            }

            else -> {
                val binding: SeriesItemBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.itemview_edit_serie,
                        parent,
                        false
                    )
                binding.setIndex(this.accentColor)
                EditSerieViewHolder(binding, fragmentManager, canEdit, accentColor)
            }
        }
    }

    /**
     * The view type ids only need to differ from one another; row order comes from
     * getItemViewType's position checks, not from these values.
     */
    companion object {
        private const val TYPE_HEADER = 1
        private const val TYPE_SERIES = 4
        private const val TYPE_ADD_SERIES = 3
        private const val TYPE_FOOTER = 2
    }
}
