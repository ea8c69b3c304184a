package auth

/** Retrofit interface of the platform's REST server, built by api.QuabeVikApiFactory. */
interface Authentication2FaApi
