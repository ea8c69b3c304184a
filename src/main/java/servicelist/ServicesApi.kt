package servicelist

/** Retrofit interface of the platform's REST server, built by api.ServicesApiFactory. */
interface ServicesApi
