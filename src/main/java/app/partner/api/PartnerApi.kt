package app.partner.api

/** Retrofit interface of the platform's REST server, built by api.PartnerApiFactory. */
interface PartnerApi
