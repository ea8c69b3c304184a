package callbacks

/** A health test's screen with types to choose from (the strength test's exercises) as its header bar drives it. */
interface HealthTestCallback<T> {
    fun onTypeSelected(type: T)

    fun onCloseClick()

    fun onSettingsClick()
}
