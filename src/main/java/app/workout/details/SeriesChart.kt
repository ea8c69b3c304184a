/*
 * A vertical LinearLayout holding a single list, with one text line per Execution in the form
 * "series: repetitions x load". Each show call replaces the list's adapter with a new one built
 * from the given executions. release drops the adapter. The inner list can be blocked so that it
 * ignores touches.
 */
package app.workout.details

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.common.entities.api.training.workout.Execution

/** The header's history of an exercise: one line per series the member performed (repetitions x load). */
class SeriesChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Declared before the init block, so it already exists when init adds it to the layout.
     */
    val repetitionRecyclerView = RepetitionRecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
    }

    init {
        orientation = VERTICAL
        addView(repetitionRecyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun show(executions: List<Execution>) {
        // An execution with series 2 and 10 repetitions gives a line starting "2: 10 x ", followed
        // by the load's text.
        repetitionRecyclerView.adapter = Lines(executions.map { "${it.numberSeries}: ${it.numberRepetition} x ${it.load}" })
    }

    /** Lets the list go before the screen's view does. */
    fun release() {
        // Clearing the adapter detaches the list's rows from it.
        repetitionRecyclerView.adapter = null
    }

    /** A list that can be kept from taking touches while the header is busy. */
    class RepetitionRecyclerView(context: Context) : RecyclerView(context) {
        private var blocked = false
        fun setBlocked(blocked: Boolean) {
            this.blocked = blocked
        }
        /**
         * While blocked, both methods return false, so the list neither takes over a gesture nor
         * scrolls; otherwise the normal RecyclerView handling applies.
         */
        override fun onInterceptTouchEvent(e: MotionEvent) = !blocked && super.onInterceptTouchEvent(e)
        override fun onTouchEvent(e: MotionEvent) = !blocked && super.onTouchEvent(e)
    }

    /**
     * Each row is a bare TextView made in code, so the cast in onBindViewHolder always matches
     * what onCreateViewHolder creates.
     */
    private class Lines(val lines: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = lines.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = lines[position]
        }
    }
}
