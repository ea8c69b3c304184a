package services

/** Retrofit interface of the platform's REST server, built by api.SettingsApiFactory. */
interface SettingsApi
