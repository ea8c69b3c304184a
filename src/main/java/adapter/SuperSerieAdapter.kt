/*
 * Lays out a super-serie as a header followed by one row per exercise. Adapter position 0 is the
 * header, and position p (p ≥ 1) shows `items[p - 1]`. Both row types are built in code: the
 * header holds the information text and a close mark, and each exercise row is a single
 * `TextView`. `items` is the caller's list itself, not a copy, so when a drag reorders it, the
 * caller's list changes too.
 */
package adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

/**
 * The rows of a super-serie to drag into another order: a header with the information and a close
 * button, then one row per exercise (its title and its series' loads in the member's units).
 */
class SuperSerieAdapter(
    private val information: String,
    superSerie: MutableList<WorkoutExerciseItem>,
    private val regionalConfig: RegionalConfigurationDataSettings,
    private val settingsState: Int,
    private val onClose: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any reordering must be done on this list. Binding reads it at position minus one.
     */
    val items: MutableList<WorkoutExerciseItem> = superSerie

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class ExerciseViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The extra one is the header, so an empty super-serie still shows one row.
     */
    override fun getItemCount() = items.size + 1

    override fun getItemViewType(position: Int) = if (position == 0) HEADER else EXERCISE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Converts 16 dp to pixels: at density 2.0 this gives 32 px on every side.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        if (viewType == HEADER) {
            val header = LinearLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding, padding, padding, padding)
                gravity = Gravity.CENTER_VERTICAL
                addView(TextView(context).apply { text = information }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(TextView(context).apply {
                    text = "✕"
                    // `settingsState` is used directly as the close mark's colour int.
                    setTextColor(settingsState)
                    setOnClickListener { onClose() }
                })
            }
            return HeaderViewHolder(header)
        }
        return ExerciseViewHolder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header's content is fixed when it is created, so there is nothing to bind for it.
        if (holder !is ExerciseViewHolder) return
        val exercise = items[position - 1]
        // Loads that are null are skipped, and each remaining load is followed by the regional
        // unit text U. Loads 20.0, null and 22.5 give "20 U / 22.5 U".
        val loads = exercise.series.mapNotNull { it.load }.joinToString(" / ") { "${formatLoad(it)} ${regionalConfig.kilogramsText}" }
        // With no loads the row shows only the title; otherwise two spaces separate the title from
        // the loads.
        holder.text.text = if (loads.isEmpty()) exercise.title else "${exercise.title}  $loads"
    }

    /**
     * Whole numbers drop their ".0", so 20.0 shows as "20" and 22.5 stays "22.5".
     */
    private fun formatLoad(load: Double) = if (load % 1.0 == 0.0) load.toLong().toString() else load.toString()

    companion object {
        private const val HEADER = 0
        private const val EXERCISE = 1
    }
}
