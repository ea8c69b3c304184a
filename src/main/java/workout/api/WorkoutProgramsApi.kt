package workout.api

/** Retrofit interface of the platform's REST server, built by api.WorkoutProgramsApiFactory. */
interface WorkoutProgramsApi
