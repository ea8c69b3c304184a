/*
 * Provides two lazy-list item contents for the contact screen: a text heading with padding read
 * from dimension resources and a style from AppUtils, and a divider with a fixed height of 88dp.
 */
package contact.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.gymbody.tgcustom.R
import app.ui.util.RecoverAccessDivider
import app.ui.util.AppUtils

val ContactTextItemContent: @Composable LazyItemScope.() -> Unit = {
    val contactText = stringResource(R.string.txt_contact)
    val marginLeft = dimensionResource(R.dimen.margin_left)
    val marginVertical = dimensionResource(R.dimen.margin_vertical)
    val marginRight = dimensionResource(R.dimen.margin_right)
    val marginBottom = dimensionResource(R.dimen.margin_general_low)
    Text(
        text = contactText,
        modifier = Modifier.padding(marginLeft, marginVertical, marginRight, marginBottom),
        style = AppUtils.contactTextStyle(),
    )
}

val ContactSpacerItemContent: @Composable LazyItemScope.() -> Unit = {
    RecoverAccessDivider(
        modifier = Modifier.height(88.dp)
    )
}
