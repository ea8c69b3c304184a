package workoutresult

import androidx.activity.result.contract.ActivityResultContracts

/** The workout image picker: launched with a MIME type, answers the picked image's Uri (null when dismissed). */
typealias WorkoutResultContract = ActivityResultContracts.GetContent
