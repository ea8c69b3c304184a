package workout.api

/** Retrofit interface of the platform's REST server, built by api.WorkoutV2ApiFactory. */
interface WorkoutV2Api
