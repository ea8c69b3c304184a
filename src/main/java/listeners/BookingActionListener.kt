package listeners

/**
 * What the class timetable's header reports to its screen: the search box, the favourites-only
 * switch, and the debounced search text with its diacritics stripped.
 */
interface BookingActionListener {
    /** The search text as typed (null when cleared or cancelled); [cancelled] when the search was closed. */
    fun onSearchText(text: String?, cancelled: Boolean)

    fun setFavorite(isFavorite: Boolean)

    fun onNormalizedSearch(text: String)
}
