/*
 * Debounces typing in the header's search field. Each edit cancels the holder's pending Timer and
 * schedules a new task, so only the last edit of a burst reaches the delegate. That task hides the
 * keyboard and passes the selected objective and the accent-stripped text to onItemAction.
 */
package app.adapter

import android.text.Editable
import android.text.TextWatcher
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.os.Handler
import android.os.Looper
import app.util.removeAccents
import java.util.Timer
import java.util.TimerTask

class SearchTextWatcher(private val holder: ObsaLinHeaderViewHolder) : TextWatcher {
	
	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
	
	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
		holder.searchTimer?.cancel()
	}
	
	override fun afterTextChanged(editable: Editable?) {
		holder.searchTimer?.cancel()
		holder.searchTimer = Timer()
		val task = SearchDebounceTask(holder)
		task.timer = holder.searchTimer
		// The search runs 1500 ms after the last edit.
		holder.searchTimer?.schedule(task, 1500L)
	}
	
	
	private class SearchDebounceTask(private val holder: ObsaLinHeaderViewHolder) : TimerTask() {
		var timer: Timer? = null
		
		override fun run() {
			// TimerTask.run executes on the Timer's own thread, so view access and the delegate
			// call are posted to the main looper.
			Handler(Looper.getMainLooper()).post {
				val imm = holder.itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
				imm.hideSoftInputFromWindow(holder.itemView.windowToken, 0)
				
				val objectiveId = holder.selectedObjectiveId
				
				val normalizedSearchText = (holder.searchEditText.text.toString()).removeAccents()
				
				holder.delegate.onItemAction(objectiveId, normalizedSearchText)
			}
			// Each Timer owns a thread; cancelling it from inside run lets that thread end once
			// this task returns.
			timer?.cancel()
		}
	}
	
}
