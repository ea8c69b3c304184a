/*
 * Callback that stores each new search text into the given state.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState

class SearchTextChanged(
    val searchText: MutableState<String>
) : (String) -> Unit {

    override fun invoke(value: String) {
        searchText.value = value
    }
}
