/*
 * Lists the series fields that can be edited in a row, each paired with a label string and an
 * icon. The chosen constant also selects formatting in EditParameter.valueText and the editing
 * path in ParameterClickListener, whether a dialog, a platform picker or typing. EXECUTION_TIME
 * and DURATION share one icon.
 */
package app.editparameter

import com.proyecto.gymbody.tgcustom.R

enum class EditParameterType(val labelRes: Int, val iconRes: Int) {
    REPETITIONS(R.string.txt_repetitions_label, R.drawable.ic_repetition),
    LOAD(R.string.txt_weight_load_label, R.drawable.ic_load_exercise),
    WEIGHT(R.string.txt_weight_label, R.drawable.ic_weight),
    EXECUTION_TIME(R.string.txt_execution_time_label, R.drawable.ic_time_duration),
    REST_TIME(R.string.txt_rest_between_sets, R.drawable.ic_doss),
    DISTANCE(R.string.txt_distance_label, R.drawable.ic_distance),
    DURATION(R.string.txt_duration_label, R.drawable.ic_time_duration),
    DATE(R.string.txt_date_label, R.drawable.ic_calendar_exercise),
    HOUR(R.string.txt_hour_label, R.drawable.ic_clock)
}
