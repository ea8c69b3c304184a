/*
 * Renders one program week as a tappable header row followed by a collapsible list of its days.
 * The header shows the week label, the total item count across all days and a drop-down arrow that
 * follows the week's isVisibleProgram flag. Tapping the header only reports the week through
 * onClickVisibility, so the caller must flip that flag and recompose before the list opens or
 * closes. When open, each day shows either its items, each wired to a dispatcher that splits taps
 * between the two click callbacks, or a "no events" note.
 */
package workout.program.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgram
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutProgramWeeks
import app.ui.components.CustomDivider as HorizontalDivider
import app.ui.util.AppUtils.bodyTextStyle
import app.ui.util.AppUtils.headerTextStyle
import app.ui.util.AppUtils.subtitleTextStyle
import app.ui.util.AppUtils.titleTextStyle
import ui.Clickable

@Composable
fun renderWeek(
    modifier: Modifier = Modifier,
    weekInProgram: WorkoutProgramWeeks,
    timeZoneData: TimeZoneData,
    formatDate: String,
    onClickVisibility: (WorkoutProgramWeeks) -> Unit,
    onClickEvent: (WorkoutItemInProgram) -> Unit,
    onClickInWorkout: (WorkoutItemInProgram.WorkoutInProgram) -> Unit
) {
    // The arrow animates to 180 degrees while the week is open and back to 0 when closed, over 400
    // ms with an easing that slows toward the end.
    val rotate by animateFloatAsState(targetValue = if (weekInProgram.isVisibleProgram) 180f else 0f,
        animationSpec = tween(durationMillis = 400, easing = LinearOutSlowInEasing)
    )
    Column {

        //week item button
        Clickable(modifier = modifier.fillMaxWidth(), onClick = {
            onClickVisibility(weekInProgram)
        }) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.gray)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.txt_week_label, weekInProgram.week),
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                    style = titleTextStyle()
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The count sums items over every day of the week, so days holding 2, 0 and 3
                    // items show 5.
                    Text(
                        text = stringResource(
                            R.string.txt_events_label, weekInProgram.days.sumOf { it.itemsInDay.size }
                        ),
                        style = subtitleTextStyle()
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_drop_down_arrow),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(16.dp)
                            .rotate(rotate)
                    )
                }
            }
        }

        // The day list expands or collapses whenever a recomposition brings a changed
        // isVisibleProgram value.
        AnimatedVisibility(
            visible = weekInProgram.isVisibleProgram
        ) {
            Column {
                weekInProgram.days.forEach { dayInProgram ->
                    if (dayInProgram.itemsInDay.isNotEmpty()) {
                        Text(
                            text = stringResource(R.string.txt_day_label, dayInProgram.day),
                            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
                            style = headerTextStyle()
                        )
                        HorizontalDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 15.dp, vertical = 8.dp)
                        )
                        dayInProgram.itemsInDay.forEach { itemInProgram ->
                            WorkoutItemCard(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp, vertical = 4.dp),
                                eventInProgram = itemInProgram,
                                onClickEvent = remember(onClickEvent, onClickInWorkout) {
                                    WorkoutEventDispatcher(onClickEvent, onClickInWorkout)
                                },
                                timeZoneData = timeZoneData,
                                formatDate = formatDate
                            )
                        }
                    } else {
                        Row(
                            modifier = Modifier.padding(top = 24.dp, bottom = 16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.txt_day_label, dayInProgram.day),
                                modifier = Modifier.padding(start = 16.dp, end = 8.dp),
                                style = headerTextStyle()
                            )
                            // The resource text is wrapped in parentheses and tinted gray to set
                            // it apart from the day label beside it.
                            Text(
                                text = "(${stringResource(id = R.string.txt_no_events_programmed)})",
                                modifier = Modifier.padding(end = 16.dp),
                                style = bodyTextStyle().copy(color = colorResource(id = R.color.gray_tint_icon))
                            )
                        }
                        // Empty days draw their divider after the label row, while days with items
                        // draw it between the header and the cards.
                        HorizontalDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 15.dp, vertical = 8.dp)
                        )
                    }
                }
                // This adds space below the last day, so the open list ends with a gap before the
                // next content.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}
