package custom.api

/** Retrofit interface of the platform's REST server, built by api.CustomAppApiFactory. */
interface CustomAppApi
