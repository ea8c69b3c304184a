package ui.clicks

/** The search box of a list header: text typed, cleared, or the search closed. */
interface SearchClickListener {
    fun onTextChanged(text: String)

    fun onClear()

    fun onCancel()
}
