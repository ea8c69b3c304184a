package fitness.api

/** Retrofit interface of the platform's REST server, built by api.WorkoutResumeApiFactory. */
interface WorkoutResumeApi
