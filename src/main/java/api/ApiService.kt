package api

import android.content.Context
import retrofit2.Retrofit

/** The one gateway to the platform's REST server: builds the Retrofit interfaces. */
class ApiService(val context: Context, private val retrofit: Retrofit) {
    fun <T> create(service: Class<T>): T = retrofit.create(service)

    /** The center's main colour (the settings stored at sign-in, or the corporate colour). */
    fun getMainColor(): Int = repository.SettingsRepository(this).colors.primaryColorInt()
}
