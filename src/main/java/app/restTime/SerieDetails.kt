/*
 * Renders one past session as a collapsible block: a header row shows the first ten characters of
 * the date and an arrow, and tapping anywhere in the block flips a single expanded flag. That flag
 * drives three things together: the arrow rotation, the separator under the collapsed header, and
 * the animated table of series. Each table row shows the series number, volume and intensity with
 * unit labels chosen from the regional settings, and an effort cell. Every numeric cell goes
 * through formatNumber, which rounds strings that parse as numbers and shows "-" for null.
 */
package app.restTime

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import app.util.NumberUtils
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.exercise.ui.SeparatorLine
import app.ui.units.WorkoutUnitLabels
import app.ui.util.AppUtils
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType

@Composable
fun SerieDetails(
    modifier: Modifier = Modifier,
    itemData: ItemHistoricalSessionData,
    settings: RegionalConfigurationDataSettings
) {
    // Held with remember, so the open or closed state lasts across recompositions but is lost if
    // the composable leaves the composition or the activity is recreated.
    var expanded by remember { mutableStateOf(false) }
    // Animates between 0 and 180 degrees over 400 ms, so the arrow points the other way once the
    // block is expanded.
    val arrow by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(durationMillis = 400, easing = s.w_2.b)
    )
    val isCentimeters = settings.centimetersText == "cm"

    // The click handler sits on the outer Column, so a tap on the expanded table also collapses
    // the block.
    Column(
        modifier = modifier
            .clickable { expanded = !expanded }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // substring(0, 10) requires the date string to have at least ten characters; a shorter
            // one throws StringIndexOutOfBoundsException.
            Text(
                itemData.date.substring(0, 10),
                style = AppUtils.bodyTextStyle()
            )
            Icon(
                painterResource(com.proyecto.gymbody.tgcustom.R.drawable.ic_drop_down_arrow),
                null,
                Modifier.rotate(arrow)
            )
        }
        // The separator appears only while collapsed, because the expanded table ends each series
        // row with its own separator.
        if (!expanded) {
            SeparatorLine(
                Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )
        }
        // Uses the default enter and exit animations of AnimatedVisibility; the table is composed
        // only while visible.
        AnimatedVisibility(
            visible = expanded
        ) {
            Column(
                modifier = Modifier
                    .padding(end = 8.dp)
            ) {
                // Header row with four equal-weight cells. The series rows use the same weight(1F)
                // on each cell, which keeps the headers above their columns.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 4.dp)
                ) {
                    Text(
                        text = stringResource(
                            com.proyecto.gymbody.tgcustom.R.string.txt_serie
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1F),
                        style = AppUtils
                            .headerTextStyle(),
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = stringResource(
                            com.proyecto.gymbody.tgcustom.R.string.txt_volumen_dialog_title
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1F),
                        style = AppUtils
                            .headerTextStyle(),
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = stringResource(
                            com.proyecto.gymbody.tgcustom.R.string.txt_intensity
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1F),
                        style = AppUtils
                            .headerTextStyle(),
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = stringResource(
                            com.proyecto.gymbody.tgcustom.R.string.txt_effort_abbreviation
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1F),
                        style = AppUtils
                            .headerTextStyle(),
                        textAlign = TextAlign.Center
                    )
                }
                // Adds one row and one separator per series. An empty list leaves only the header
                // row.
                itemData.listSeries.forEach { altSerie ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = altSerie.numberSerie.toString(),
                            style = AppUtils.bodyTextStyle(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1F),
                            textAlign = TextAlign.Center
                        )
                        // The volume passes through NumberUtils.format and then formatNumber. If
                        // the formatted text parses as a Double, it is rounded to 2 and formatted
                        // again. If it does not parse, for example text with a comma such as
                        // "1,5", it is shown as it is. The unit label follows after a space.
                        Text(
                            text = "${
                                formatNumber(
                                    NumberUtils.format(altSerie.volumeValue)
                                )
                            } ${
                                WorkoutUnitLabels.volumeUnitLabel(
                                    altSerie.volumeType,
                                    settings
                                )
                            }",
                            style = AppUtils.bodyTextStyle(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1F),
                            textAlign = TextAlign.Center
                        )
                        // Built the same way as the volume cell, with the unit label taken from
                        // the intensity type.
                        Text(
                            text = "${
                                formatNumber(
                                    NumberUtils.format(altSerie.intensityValue)
                                )
                            } ${
                                WorkoutUnitLabels.intensityUnitLabel(
                                    altSerie.intensityType,
                                    settings
                                )
                            }",
                            style = AppUtils.bodyTextStyle(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1F),
                            textAlign = TextAlign.Center
                        )
                        // The effort type decides the order of the cell. OTHER shows only the
                        // number. REPS_IN_RESERVE and RATE_OF_PERCEIVE_EFFORT put their label
                        // before the number. Every other type puts the label after it. A null
                        // effort value shows as "-" in each case.
                        Text(
                            text = when (altSerie.effortType) {
                                WorkoutEffortType.OTHER -> "${
                                    formatNumber(
                                        altSerie.effortValue
                                    )
                                } "

                                WorkoutEffortType.REPS_IN_RESERVE,
                                WorkoutEffortType.RATE_OF_PERCEIVE_EFFORT,
                                ->
                                    "${
                                        stringResource(
                                            altSerie.effortType.resourceString
                                        )
                                    } ${
                                        formatNumber(
                                            altSerie.effortValue
                                        )
                                    }"

                                else ->
                                    "${
                                        formatNumber(
                                            altSerie.effortValue
                                        )
                                    } ${
                                        stringResource(
                                            altSerie.effortType.resourceString
                                        )
                                    }"
                            },
                            style = AppUtils.bodyTextStyle(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1F),
                            textAlign = TextAlign.Center
                        )
                    }
                    // The start padding is larger than the header separator's horizontal padding
                    // of 16, so separators inside the table are indented further than the one
                    // under the collapsed header.
                    SeparatorLine(
                        Modifier.fillMaxWidth()
                            .padding(start = 24.dp, top = 4.dp, end = 16.dp)
                    )
                }
            }
        }
    }
}

/**
 * A null value becomes "-". A string that does not parse as a Double is returned unchanged. A
 * parsable one is reparsed and passed through NumberUtils.round and NumberUtils.format.
 */
fun formatNumber(
    value: String?
): String = value?.let {
    val isNumber = try {
        it.toDouble()
        true
    } catch (e: NumberFormatException) {
        false
    }
    // The string is parsed again for rounding. The first parse only decided which branch applies.
    if (isNumber) {
        NumberUtils.format(
            NumberUtils.round(it.toDouble(), 2)
        )
    } else {
        // Text that is not numeric, such as "abc", is returned unchanged and is never rounded.
        it
    }
} ?: "-"
