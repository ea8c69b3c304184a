package qrauth

/** Retrofit interface of the platform's REST server, built by api.QrAuthDynamicApiFactory. */
interface QrAuthDynamicApi
