/*
 * Draws the search header of a country code list as a lazy list item: a white column with a search
 * field, a divider and an 8 dp gap. The field shows the shared search text. Each edit goes to a
 * CountrySearchChangeHandler built from the same state, view model and code list, which stores the
 * text and refilters the codes. The header holds no state of its own. The text lives in the
 * MutableState passed in, so it survives recomposition and is shared with whoever owns that state.
 */
package app.center.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.centers.SelectDialToPhoneNumberViewModel
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode

internal class CountrySearchItem(
    private val searchText: MutableState<String>,
    private val viewModel: SelectDialToPhoneNumberViewModel,
    private val countryCodes: List<CountryPhoneCode>,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // The white rectangle background covers the field, divider and gap together.
        Column(
            modifier = Modifier.background(colorResource(R.color.white), RectangleShape),
        ) {
            TextFieldSearch(
                Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .background(colorResource(R.color.white)),
                "",
                value = searchText.value,
                placeHolder = stringResource(R.string.txt_search),
                onValueChange = CountrySearchChangeHandler(
                    searchText,
                    viewModel,
                    countryCodes,
                ),
            )
            DividerSpacer()
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
