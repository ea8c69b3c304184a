package app.center.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.centers.SelectDialToPhoneNumberViewModel
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode
import kotlin.jvm.functions.Function3

/**
 * Item content for a lazy list: the country search field followed by a divider and a gap.
 */
internal class CountrySearchItem(
    private val searchText: MutableState<String>,
    private val viewModel: SelectDialToPhoneNumberViewModel,
    private val countryCodes: List<CountryPhoneCode>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, integer: Int) {
        // Nothing changed and the composer is able to skip this group.
        if (integer and 81 == 16 && composer.skipping) {
            // When skipping, the group must be skipped before returning so the earlier output is
            // kept.
            composer.skipToGroupEnd()
            return
        }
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
            // Divider and the 8 dp gap separate the search row from whatever follows it.
            DividerSpacer()
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
