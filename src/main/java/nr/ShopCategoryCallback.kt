package nr

/** A list row was tapped (by position), or the list's back button. */
interface ShopCategoryCallback {
    fun onCategoryClick(position: Int)
    fun onBackButton()
}
