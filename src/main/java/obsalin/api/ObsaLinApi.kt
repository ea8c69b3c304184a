package obsalin.api

/** Retrofit interface of the platform's REST server, built by api.ObsaLinApiFactory. */
interface ObsaLinApi
