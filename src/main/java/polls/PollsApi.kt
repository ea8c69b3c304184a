package polls

/** Retrofit interface of the platform's REST server, built by api.PollsApiFactory. */
interface PollsApi
