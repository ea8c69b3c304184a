package wallet

/** Retrofit interface of the platform's REST server, built by api.WalletApiFactory. */
interface WalletApi
