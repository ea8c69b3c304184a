/*
 * Relays search-bar events to the holder's listener; clear and cancel both send null text and
 * differ only in the boolean flag.
 */
package app.booking.detail

import ui.clicks.SearchClickListener

class BookingSearchListener(
    private val holder: ScheduleViewHolder,
    private val headerItems: ArrayList<HeaderAuxData>
) : SearchClickListener {
    override fun onTextChanged(text: String) {
        // Stores the text in currentDate, so headerItems must hold at least one item.
        this.headerItems[0].currentDate = text
        this.holder.listener.onSearchText(text, false)
    }

    override fun onClear() {
        this.holder.listener.onSearchText(null, false)
    }

    override fun onCancel() {
        this.holder.listener.onSearchText(null, true)
    }
}
