package app.editparameter

/** A line of an activity's info card: its day, start hour or duration. */
enum class ActivityInfoType { DATE, HOUR, DURATION }
