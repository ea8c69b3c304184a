package loyalty

/** Retrofit interface of the platform's REST server, built by api.LoyaltyApiFactory. */
interface LoyaltyApi
