/*
 * Lays out one row of a series list inside a ConstraintLayoutScope supplied by the caller. The row
 * has a content column with a title, a status or edit icon, a laps-and-rest subtitle, a separator
 * and the caller's trailing content. A 6dp band on the start edge is stretched to the column's
 * height. For super series, items that are not last get a gray overlay, and the last item gets a
 * clickable layer over the whole row. invoke() must run inside the ConstraintLayout that owns the
 * scope, because it resets that scope before creating its references.
 */
package app.ui.editparams

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.t0_2
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.proyecto.gymbody.tgcustom.R
import components.SeparatorLine
import drawables.HighlightIcon
import format.formatSeconds
import icons.EditIcon
import app.ui.util.AppIcons.StatusIcon
import app.ui.util.AppUtils.subtitleTextStyle
import app.ui.util.AppUtils.titleTextStyle

/**
 * Holds the row's inputs so invoke() can be called like a composable. isSuperSeries and
 * isLastInSeries together choose the icon, the overlay and the click layer.
 */
class SeriesItemContent(
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val isSuperSeries: Boolean,
    val isLastInSeries: Boolean,
    val cornerRadius: Dp,
    val onBandClick: () -> Unit,
    val trailingContent: @Composable () -> Unit,
    val label: String,
    val showProgress: Boolean,
    val tint: Color,
    val useBlendTint: Boolean,
    val isEditable: Boolean,
    val onEditClick: () -> Unit,
    val hasSubtitle: Boolean,
    val laps: Int,
    val restSeconds: Int
) {
    @Composable
    operator fun invoke() {
        // Clears the references left from the previous composition so that createRefs() below
        // hands out a fresh set each time instead of adding to old ones.
        scope.reset()
        with(scope) {
            val (contentRef, bandRef, overlayRef) = createRefs()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 16.dp)
                    .constrainAs(contentRef) {
                        // The column is pinned to the top and spans the parent's width, and its
                        // height is what the band below measures against.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the title all the width left after the fixed 20dp icon box.
                    Text(text = label, style = titleTextStyle(), modifier = Modifier.weight(1.0f).padding(top = 13.dp, end = 16.dp))
                    // Icons are chosen in priority order: the progress icon if showProgress is
                    // set, then the last super-series item's icon, and otherwise the edit icon.
                    Box(modifier = Modifier.padding(top = 13.dp).size(20.dp).clip(CircleShape)) {
                        if (showProgress) {
                            Icon(imageVector = StatusIcon, contentDescription = null, tint = tint)
                        } else if (isSuperSeries && isLastInSeries) {
                            // HighlightIcon is tinted with tint and drawn on a white circle inset
                            // by 1dp.
                            if (useBlendTint) {
                                Image(
                                    imageVector = HighlightIcon,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(1.dp)
                                        .align(Alignment.CenterEnd)
                                        .background(colorResource(R.color.white), CircleShape),
                                    colorFilter = ColorFilter.tint(tint)
                                )
                            } else {
                                Image(
                                    imageVector = t0_2.K(),
                                    contentDescription = null,
                                    modifier = Modifier.align(Alignment.CenterEnd),
                                    colorFilter = ColorFilter.tint(colorResource(R.color.gray_tint_icon))
                                )
                            }
                        } else {
                            // A non-editable row still shows the edit icon, but in the
                            // gray_edit_parameters_active color. An editable row uses tint.
                            val iconTint = if (!isEditable) colorResource(R.color.gray_edit_parameters_active) else tint
                            Icon(
                                imageVector = EditIcon,
                                contentDescription = null,
                                modifier = Modifier.clickable(enabled = isEditable && !isSuperSeries, onClick = { onEditClick() }),
                                tint = iconTint
                            )
                        }
                    }
                }
                Row(modifier = Modifier.padding(top = 4.dp, end = 16.dp, bottom = 4.dp)) {
                    // With hasSubtitle set, the laps resource string gets laps as text and is
                    // joined to formatSeconds(restSeconds) with " | ". For laps=3 and
                    // restSeconds=90, that is the resource filled with "3", then " | ", then
                    // formatSeconds(90). Otherwise the text is empty, but the Text and its padding
                    // are still laid out.
                    val subtitle = if (hasSubtitle) {
                        val lapsAndRest = String.format(
                            "%s | %s",
                            stringResource(R.string.txt_laps_super_series_head, laps.toString()),
                            formatSeconds(restSeconds)
                        )
                        String.format(lapsAndRest)
                    } else {
                        ""
                    }
                    Text(text = subtitle, style = subtitleTextStyle())
                }
                SeparatorLine(modifier = Modifier.padding(top = 8.dp))
                // trailingContent sits inside the column, so its height adds to the column and
                // therefore to the band.
                trailingContent()
            }
            // Colored band on the start edge, as tall as the content
            Box(
                modifier = Modifier
                    .width(6.dp)
                    .background(colorResource(R.color.superserie_band))
                    .constrainAs(bandRef) {
                        // Linking to both edges of contentRef with fillToConstraints makes the
                        // band exactly as tall as the column.
                        top.linkTo(contentRef.top)
                        bottom.linkTo(contentRef.bottom)
                        start.linkTo(parent.start)
                        height = Dimension.fillToConstraints
                    }
            )
            // The overlay covers the whole parent and is shown only for super-series items that
            // are not last.
            SeriesOverlay(
                modifier = Modifier.constrainAs(overlayRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
                showOverlay = isSuperSeries && !isLastInSeries
            )
            // Because this layer is declared after the content, it is drawn on top and receives
            // taps across the whole row, clipped to cornerRadius, calling onBandClick.
            if (isSuperSeries && isLastInSeries) {
                Box(
                    modifier = Modifier
                        .constrainAs(overlayRef) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                        }
                        .clip(RoundedCornerShape(cornerRadius))
                        .clickable(onClick = { onBandClick() })
                )
            }
        }
    }
}
