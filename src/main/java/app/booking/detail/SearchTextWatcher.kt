/*
 * Debounces header search input: each keystroke cancels the pending timer, and accepted text
 * starts a new one-second timer whose task sends the latest text, without diacritics, to the
 * holder's listener.
 */
package app.booking.detail

import android.text.Editable
import android.text.TextWatcher
import java.text.Normalizer
import java.util.Timer
import java.util.TimerTask

class SearchTextWatcher(
    private val holder: ScheduleViewHolder,
    private val headerItems: ArrayList<HeaderAuxData>
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        val newText = editable.toString()
        // Accepts only changed text that is empty or at least three characters long, so typing
        // "ab" neither stores the text nor searches.
        if (this.headerItems[0].text != newText && (newText.isEmpty() || newText.length >= 3)) {
            this.headerItems[0].text = newText
            val timer = Timer()
            this.holder.searchTimer = timer

            // Debounced search: runs 1 s after the last accepted change, with diacritics stripped
            this.holder.searchTimer?.schedule(
                object : TimerTask() {
                    override fun run() {
                        // Reads the stored text when the timer fires; NFD splits "é" into "e" plus
                        // a combining mark, which the regex removes.
                        this@SearchTextWatcher.holder.listener.onNormalizedSearch(
                            Normalizer.normalize(
                                this@SearchTextWatcher.headerItems[0].text,
                                Normalizer.Form.NFD
                            ).replace(Regex("\\p{Mn}+"), "")
                        )
                        // Ends the timer's thread after its single run.
                        timer.cancel()
                    }
                },
                1000L
            )
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        this.holder.searchTimer?.cancel()
    }
}
