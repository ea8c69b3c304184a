package callbacks

/** A health test's screen as its header bar drives it: settings on the right, back on the left. */
interface HealthTestView {
    fun onSettingsClick() {}

    fun onBackPressed() {}

    fun onCloseClick() {}
}
