/*
 * Stores the date picked in a DatePicker into the shared WorkoutEventData, then sets enabledState
 * to false.
 */
package app.workout.ui2

import android.widget.DatePicker
import androidx.compose.runtime.MutableState
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.jvm.internal.Lambda
import workoutdata.WorkoutEventData
import workoutdata.getWorkoutEventData

// Listener que transmite la fecha seleccionada
class DatePickerListener(private val dateState : MutableState<WorkoutEventData>, private val enabledState : MutableState<Boolean>) : Lambda<Unit>(4), Function4<DatePicker, Int, Int, Int, Unit> {

    // Función invocada para transmitir la fecha al seleccionarla
    override fun invoke(p1: DatePicker, year: Int, month: Int, day: Int){
        // The calendar and the formatted date are written into the object read from dateState;
        // dateState.value itself is never reassigned here.
        val myCalendar = getWorkoutEventData(dateState)
        myCalendar.calendar[Calendar.YEAR] = year
        // DatePicker months start at 0, as Calendar.MONTH does, so month is stored as received.
        myCalendar.calendar[Calendar.MONTH] = month
        myCalendar.calendar[Calendar.DAY_OF_MONTH] = day
        val myFormat = "dd/MM/yyyy"
        val sdf = SimpleDateFormat(myFormat)
        myCalendar.date = sdf.format(myCalendar.calendar.time)
        enabledState.value = false
    }
}
