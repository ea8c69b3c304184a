/*
 * Renders a ConfigItem as a clickable, elevated card. The card has an optional cropped image
 * header loaded asynchronously, a title and subtitle column beside a right-aligned value, a
 * description and unit row, and an optional progress bar. ConfigItemCard builds the layout and
 * asks textStyleFor for the title style, which depends on the value's length and on whether a
 * subtitle exists. The accent colour is shared by the description text and the progress bar.
 */
package app.exercise.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.ClickableCard
import app.ui.util.AppUtils
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.proyecto.gymbody.tgcustom.R

/**
 * Reads showImage, image, title, subtitle, value, description, unit, hasWarning and warning from
 * the item, and onClickCard fires for a tap anywhere on the card.
 */
@Composable
fun ConfigItemCard(
    configItemCard: ConfigItem,
    modifier: Modifier = Modifier,
    accentColor: Color,
    onClickCard: () -> Unit
) {
    // remember is keyed on configItemCard.image, so a later image for the same call site
    // replaces the one loaded before.
    val imageModel = remember(configItemCard.image) { mutableStateOf(configItemCard.image) }
    ClickableCard(modifier = modifier, onClick = onClickCard, elevation = 5.dp) {
        Column(modifier = Modifier.fillMaxWidth()) {
            if (configItemCard.showImage) {
                Box(modifier = Modifier.height(140.dp).fillMaxWidth()) {
                    SubcomposeAsyncImage(
                        model = imageModel.value,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    ) {
                        SubcomposeAsyncImageContent()
                    }
                }
            }
            // The 130dp minimum height keeps the text area from shrinking when the subtitle, value
            // or description is missing.
            Column(modifier = Modifier.fillMaxWidth().defaultMinSize(minWidth = 0.dp, minHeight = 130.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 10.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The weights are 3 here against 1.7 for the value box, so the title gets
                    // about 64% of the row (3 / 4.7) when a value exists, and the whole row
                    // otherwise.
                    Column(modifier = Modifier.fillMaxWidth().weight(3f)) {
                        Text(
                            configItemCard.title,
                            modifier = Modifier.padding(end = 8.dp),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = textStyleFor(configItem = configItemCard, text = configItemCard.value)
                        )
                        configItemCard.subtitle?.let {
                            Text(
                                it,
                                modifier = Modifier.padding(top = 4.dp, end = 8.dp),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppUtils.subtitleStyle()
                            )
                        }
                    }
                    configItemCard.value?.let { value ->
                        Box(modifier = Modifier.fillMaxWidth().weight(1.7f).padding(end = 5.dp)) {
                            // Longer values get a smaller text style
                            val valueStyle = when {
                                // For example, "12" or an empty string gets the large style, "123"
                                // or "1234" the medium one, "12345" the small one, and "123456"
                                // falls through to titleH5Style.
                                value.length <= 2 -> AppUtils.valueLargeStyle()
                                value.length in 3..4 -> AppUtils.valueMediumStyle()
                                value.length == 5 -> AppUtils.valueSmallStyle()
                                else -> AppUtils.titleH5Style()
                            }
                            Text(value, modifier = Modifier.align(Alignment.CenterEnd), style = valueStyle)
                        }
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 4.dp, end = 21.dp, bottom = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // A null description or unit becomes empty text, so the SpaceBetween row still
                    // pushes the unit to the end.
                    Text(configItemCard.description ?: "", color = accentColor, style = AppUtils.bodyStyle())
                    Text(configItemCard.unit ?: "", style = AppUtils.bodyGrayStyle())
                }
                // warning is passed straight in as the progress fraction, which
                // LinearProgressIndicator treats as 0 to 1. The bar is drawn in the accent colour
                // over a gray background.
                if (configItemCard.hasWarning) {
                    LinearProgressIndicator(
                        progress = configItemCard.warning,
                        modifier = Modifier.fillMaxWidth().background(colorResource(R.color.gray)).height(4.dp),
                        color = accentColor
                    )
                }
            }
        }
    }
}

/**
 * ConfigItemCard passes the item's own value as text, so these length checks apply to the value
 * shown beside the title.
 */
@Composable
fun textStyleFor(configItem: ConfigItem, text: String?): TextStyle {
    // A null text fails the range test. For example, "1234" gives H3, "123456" gives H3 at 18sp,
    // "12" with a subtitle gives H3, and "12" without one gives H5.
    return if (configItem.value != null && text?.length in 4..5) {
        AppUtils.titleH3Style()
    } else if (configItem.value != null && text?.length == 6) {
        AppUtils.titleH3Style().copy(fontSize = 18.sp)
    } else if (configItem.subtitle != null) {
        AppUtils.titleH3Style()
    } else {
        AppUtils.titleH5Style()
    }
}
