package commonresult

import androidx.activity.result.contract.ActivityResultContracts

/** The permissions request the create-workout screen asks before its image picker: each permission with its answer. */
typealias CommonResultContract = ActivityResultContracts.RequestMultiplePermissions
