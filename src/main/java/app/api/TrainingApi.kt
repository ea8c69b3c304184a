package app.api

/** Retrofit interface of the platform's REST server, built by api.TrainingApiFactory. */
interface TrainingApi
