package fitness.api

/** Retrofit interface of the platform's REST server, built by api.CurrentWeightApiFactory. */
interface CurrentWeightApi
