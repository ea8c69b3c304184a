/*
 * Draws a sheet-style options menu: a centered handle icon followed by one ListOptionItem per map
 * entry. Each entry's key supplies the row's label and icon, and its Boolean sets whether the row
 * is enabled. A click passes that option back through onActionClick, leaving the caller to decide
 * what the action does.
 */
package app.options

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.gymbody.tgcustom.R
import app.exercise.ui.ListOptionItem

@Composable
fun ListOptionsContent(
    listOptions: Map<ListOption, Boolean>,
    onActionClick: (ListOption) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(top = 0.dp, bottom = 24.dp)
    ) {

        Row(modifier = Modifier.align(Alignment.CenterHorizontally)) {
            Icon(
                painter = painterResource(R.drawable.ic_sheet_handle),
                contentDescription = "",
                modifier = Modifier.padding(
                    top = 0.dp,
                    bottom = 0.dp
                ),
                tint = colorResource(R.color.gray_tint_icon)
            )
        }

        // Rows follow the map's iteration order, so the caller controls menu order; entries mapped
        // to false are still drawn with enabled set false rather than skipped.
        listOptions.forEach { (option, enabled) ->
            ListOptionItem(
                icon = painterResource(option.iconRes),
                text = stringResource(option.textRes),
                onClick = { onActionClick(option) },
                enabled = enabled
            )
        }
    }
}
