/*
 * Draws the week strip as a Row, with arrows at each end that call onBack and onFoward. Between
 * them sits either a spinner, while initAnimationState is true, or one cell for each entry of
 * days. Selection is not held here: a tap reports the cell's index through selectedDay, and the
 * caller must pass it back as selectedIndex. Each day pairs a label string resource id with its
 * day-of-month text.
 */
package calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calendaritem.viewmodel.CalendarWeekSelectorViewModel
import weekdays.DayOfWeekMapper

/** A Calendar day number brought into Calendar.SUNDAY..SATURDAY. */
fun Int.toCalendarDay(): Int = DayOfWeekMapper.toCalendarDay(this)

/**
 * The week strip: back and forward arrows around seven (label, day of month) cells; the cell at
 * [selectedIndex] is filled with [selectedColor]. A cell's label is taken from [weekResources]
 * (Monday first) when given, else from the day's own label.
 */
@Composable
fun WeekSelector(
    backgroundColor: Int,
    selectedColor: Color,
    days: List<Pair<Int, String>>,
    initAnimationState: Boolean,
    weekResources: List<String>,
    selectedIndex: Int,
    selectedDay: (Int) -> Unit,
    onBack: () -> Unit,
    onFoward: () -> Unit,
) {
    // backgroundColor is a colour resource id, resolved through colorResource.
    Row(
        modifier = Modifier.fillMaxWidth().background(colorResource(backgroundColor)).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack) { Text("‹", fontSize = 24.sp) }
        if (initAnimationState) {
            // The weight lets the spinner take the space between the arrows, keeping the arrows at
            // both ends.
            CircularProgressIndicator(modifier = Modifier.weight(1f), color = selectedColor)
        } else {
            Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.SpaceEvenly) {
                // The position of day.first in this order picks the entry of weekResources to
                // show.
                val mondayFirst = CalendarWeekSelectorViewModel.getDayOrder()
                // Cells are numbered by their position in days, not by date, so selectedIndex must
                // count the same way.
                days.forEachIndexed { index, day ->
                    val selected = index == selectedIndex
                    Column(
                        modifier = Modifier
                            .width(40.dp)
                            .background(if (selected) selectedColor else Color.Transparent, RoundedCornerShape(8.dp))
                            .clickable { selectedDay(index) }
                            .padding(vertical = 6.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // White text sits on the selected fill; every other cell uses dark grey on
                        // a transparent background.
                        val textColor = if (selected) Color.White else Color.DarkGray
                        // If day.first is not in the order, indexOf gives -1 and getOrNull gives
                        // null, so the label falls back to the string resource itself. The same
                        // fallback applies when weekResources is too short. For example, with
                        // day.first at position 2, the third entry of weekResources is shown.
                        Text(weekResources.getOrNull(mondayFirst.indexOf(day.first)) ?: stringResource(day.first),
                            color = textColor, fontSize = 12.sp)
                        Text(day.second, color = textColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
        IconButton(onClick = onFoward) { Text("›", fontSize = 24.sp) }
    }
}
