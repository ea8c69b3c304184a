/*
 * Draws a tab's label as a single line of 11sp text that is cut with an ellipsis when it does not
 * fit the item's width.
 */
package com.zalnerix.home

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.proyecto.gymbody.tgcustom.R
import home.navigation.HomeNavigationItem

class TabLabelContent(val tab: HomeNavigationItem) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val route = tab.command.route
        // The marketplace route gets its label from a string resource. Other tabs show their
        // title, and a null title shows no text.
        val selectedLabel = if (route == "tabMarketplace") {
            stringResource(R.string.txt_marketplace_label)
        } else {
            tab.title ?: ""
        }
        // Turning off softWrap together with maxLines 1 keeps a long label on one row instead of
        // wrapping it.
        Text(
            selectedLabel,
            fontSize = 11.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }
}
