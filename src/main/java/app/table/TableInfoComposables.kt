package app.table

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.CustomDivider
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R

/**
 * Composable to display a pair of information ([label] and [value]).
 *
 * @param label String that represents the label for the pair of strings
 * @param value String that represents the contents of the pair of strings (label value)
 * @param modifier Values useful for UI tuning (see [Alignment.Vertical], [Arrangement.Horizontal],
 * [PaddingValues], etc.)
 */
@Composable
fun LabeledValue (
    modifier: Modifier = Modifier,
    label: String,
    value: String) {

    // Clipping before the background gives the gray fill its 5dp rounded corners.
    Row (modifier = modifier
        .clip(shape = RoundedCornerShape(5.dp))
        .background(color = AppUtils.resolveColor(R.color.gray_edit_parameters_normal)),
        verticalAlignment = Alignment.CenterVertically) {

        // The label pads only its start; the value's 16dp horizontal padding provides the gap
        // between the two.
        Text(text = label,
            style = AppUtils.headlineLightStyle(),
            modifier = Modifier.padding(start = 16.dp)
        )

        Text(text = value,
            style = AppUtils.body2Gray1Style(),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        )
    }
}

/**
 * Composable to display a [List]<[TableSimpleInfo]> (a simple list of key / value). This single
 * composable represents a vertical column list of TableSimpleInfo objects.
 *
 * @param modifier Values useful for UI tuning (see [Alignment.Vertical], [Arrangement.Horizontal],
 * [PaddingValues], etc.)
 * @param tableDataInfo List of items needed for this composable (see [TableSimpleInfo] constructor
 * params)
 * @param title Title to be displayed, if desired, for this table table
 */
@Composable
fun TableInfoList (modifier: Modifier = Modifier,
                   tableDataInfo: List<TableSimpleInfo>,
                   title: String? = null
) {

    Surface(modifier = modifier) {

        // The gray fill sits inside the Surface, so it covers the title, rows and spacer, while
        // the caller's modifier stays on the Surface.
        Column (modifier = Modifier.background(color = AppUtils.resolveColor(R.color.gray))) {

            // The title and its divider appear only when a title is given; otherwise rows start at
            // the top.
            title?.let {
                Text(text = title, style = AppUtils.overlineGrayStyle(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2)

                CustomDivider(Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp))
            }

            // Each pair gets its own rounded row 8dp below the previous one; an empty list shows
            // only the title and spacer.
            tableDataInfo.forEach {

                LabeledValue(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                    label = it.label,
                    value = it.value
                )
            }

            // Rows pad only their top, so this spacer keeps the last row off the bottom edge.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
