/*
 * Lists the fixed rest lengths a user can pick, each pairing a display number and a unit string
 * resource with its duration.
 */
package app.restTime

import app.time.DurationSpec
import app.time.MinuteSecondDuration
import com.proyecto.gymbody.tgcustom.R

enum class RestDuration(val value: String, val labelResId: Int, duration: MinuteSecondDuration) {
    THIRTY_SECONDS("30", R.string.txt_time_seconds, MinuteSecondDuration(0, 30, 3, 0)),
    ONE_MINUTE("1", R.string.txt_time_minutes, MinuteSecondDuration(1, 0, 5, 0)),
    TWO_MINUTES("2", R.string.txt_time_minutes, MinuteSecondDuration(2, 0, 5, 0));

    /**
     * The field is declared as DurationSpec, so callers see only that type's members.
     */
    val duration: DurationSpec = duration
}
