/*
 * Marks the view model's center-scroll preference as set by writing true under its key. Repeat
 * calls store the same value.
 */
package home

internal class CenterScrollCoroutine(
    private val viewModel: HomeViewModel
) {

    fun run() {

        val preference = viewModel.centerScrollPreference
        preference.preferences.edit()
            .putBoolean(
                preference.key,
                true
            )
            .apply()

    }
}
