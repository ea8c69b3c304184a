/*
 * Renders a TableConfig as a rounded card. TableContent walks the row configs in order, swaps any
 * missing image, caption or subtitle for a fallback resource, and passes each row to TableRow,
 * with dividers drawn only between rows. TableRow places an icon column beside a caption stacked
 * over a subtitle.
 */
package app.table

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.CustomDivider
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R

/**
 * Composable to represent the whole content of a Table. Contains only information extracted by
 * [TableConfig]
 *
 * @param tableConfig [TableConfig] object carrying the whole information for this Table
 */
@Composable
fun TableContent (tableConfig: TableConfig) {
    // Padding comes before background, so the colored rounded card is inset 16dp at the sides and
    // 20dp at the top, with no bottom inset.
    Column (modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp)
        .background(
            color = AppUtils.resolveColor(R.color.background_card_details),
            shape = RoundedCornerShape(6.dp)
        )
    ) {
        tableConfig.tableContent.let {
            // An empty row list draws nothing inside the column, leaving an empty card.
            if (it.size > 0) {
                for (row in it.indices) {

                    val image = it[row].image ?: R.drawable.nofoto
                    val caption = it[row].caption ?: R.string.txt_not_available
                    // The subtitle is a plain String, so its fallback must be resolved here with
                    // stringResource, while image and caption stay resource ids resolved inside
                    // TableRow.
                    val subtitle = it[row].subtitle ?: stringResource(id = R.string.txt_not_available)

                    TableRow (
                        image = image,
                        caption = caption,
                        subtitle = subtitle
                    )

                    // With three rows, dividers follow indices 0 and 1 and none follows the last
                    // row.
                    if (row < it.size - 1) {
                        CustomDivider(thickness = 2.dp)
                    }
                }
            }
        }
    }
}

/**
 * Composable For each table row. To be inserted for each Table content
 *
 * @param caption String resource to display as table row caption
 *
 */
@Composable
fun TableRow (image: Int, caption: Int, subtitle: String) {

    Row {

        Column {
            // The icon has no content description, so accessibility services get no label for it.
            Icon(painterResource(id = image), null,
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp)
                    .size(35.dp)
            )
        }

        Column {
            Row {
                // The caption arrives as a string resource id and is resolved only at this point.
                Text(text = stringResource(id = caption),
                    style = AppUtils.headlineGrayStyle(),
                    modifier = Modifier.padding(start = 32.dp, top = 14.dp))
            }
            Row {
                Text(text = subtitle, style = AppUtils.bodyGrayStyle(),
                    modifier = Modifier.padding(start = 32.dp, top = 3.dp, bottom = 8.dp))
            }
        }
    }
}
