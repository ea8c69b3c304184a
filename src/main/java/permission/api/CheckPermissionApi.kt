package permission.api

/** Retrofit interface of the platform's REST server, built by api.CheckPermissionApiFactory. */
interface CheckPermissionApi
