/*
 * Sends the text after each edit to the holder's delegate; a null Editable becomes the string
 * "null" through Kotlin's nullable toString.
 */
package app.schedule.adapters

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(private val holder: ProfessionalsTabViewHolder) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        holder.delegate.onSearchTextChanged(s.toString())
    }
}
