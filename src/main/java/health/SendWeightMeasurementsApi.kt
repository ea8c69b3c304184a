package health

/** Retrofit interface of the platform's REST server, built by api.SendWeightMeasurementsApiFactory. */
interface SendWeightMeasurementsApi
