package services

/** Retrofit interface of the platform's REST server, built by api.VirtualApiFactory. */
interface VirtualApi
