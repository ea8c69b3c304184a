package app.services

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import storage.AuthStore

/**
 * Sends the signed-in member's session token with each services call, as the platform's other
 * member calls do, so bookings and credits are the member's own.
 */
class SessionHeaderInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = AuthStore(context).token ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", token).build())
    }
}
