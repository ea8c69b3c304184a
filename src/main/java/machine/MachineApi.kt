package machine

/** Retrofit interface of the platform's REST server, built by api.MachineApiFactory. */
interface MachineApi
