package professionals

/** The professionals' list's search: the text typed in the professionals' tab (app.schedule.adapters.SearchTextWatcher). */
interface ProfessionalSearchListener {
    fun onSearchTextChanged(text: String)
}

/** The new-chat picker's list listener, under the name the professionals' holders use. */
typealias ProfessionalChatListener = listeners.ProfessionalChatListener

/** What the professionals' holders hand their events to: the search, the list's clicks and the way back to a tab. */
interface ProfessionalDelegate : ProfessionalSearchListener, ProfessionalChatListener {
    fun navigateBackTo(index: Int)
}
