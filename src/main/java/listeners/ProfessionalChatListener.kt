package listeners

/** The new-chat picker's list: close, search by text, a professional picked. */
interface ProfessionalChatListener {
    fun onCloseClicked()
    fun onSearchChanged(query: String)
    fun onPendingSelected(id: Int, idMB: Int)
}
