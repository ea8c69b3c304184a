/*
 * A single Retrofit GET that loads the historical sessions list from an address the caller
 * supplies whole.
 */
package app.api

import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsList

import kotlinx.coroutines.Deferred

import retrofit2.http.GET
import retrofit2.http.Url

interface HistoricalApi {
    @GET
    fun getHistoricalSessions(
        @Url url: String
    ): Deferred<HistoricalSessionsList>
}
