/*
 * Composable name-tag search field, padded 16 dp at the sides and 20 dp on top.
 */
package app.workout.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.exercise.ui.SearchField
import com.proyecto.gymbody.tgcustom.R

@Composable
fun NameTagSearchItem(searchState: MutableState<String>) {
    // Shows searchState's text and writes each change back through SearchTextChanged; remember
    // keyed on searchState keeps one handler until a different state object is passed.
    SearchField(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 20.dp,
                end = 16.dp
            ),
        placeholderValue = stringResource(R.string.txt_search_by_nametag),
        labelValue = stringResource(R.string.txt_name_tag),
        valueSearch = searchState.value,
        onValueChange = remember(searchState) { SearchTextChanged(searchState) }
    )
}
