/*
 * Records the favorite toggle in the first header item, then sends that stored value to the
 * holder's listener.
 */
package app.booking.detail

class FavoriteToggleHandler(
    private val listener: ScheduleViewHolder,
    private val headerItems: ArrayList<HeaderAuxData>
) : Function1<Boolean, Unit> {
    override fun invoke(isFavorite: Boolean) {
        this.headerItems[0].isCheckedFavorite = isFavorite
        this.listener.listener.setFavorite(this.headerItems[0].isCheckedFavorite)
    }
}
