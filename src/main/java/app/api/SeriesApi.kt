/*
 * Retrofit calls for editing series: one GET loads the edit data, and POST or PUT calls send an
 * EditSerieList, the execution type or series observations. Each address is passed whole through
 * @Url, and every result is a Deferred.
 */
package app.api

import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.common.entities.api.training.series.EditSerieList
import com.zalnerix.common.entities.api.training.series.UpdateObservationsSerie
import com.zalnerix.common.entities.api.training.series.UpdateTypeExecution

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface SeriesApi {
    @GET
    fun getEditSerieData(
        @Url url: String
    ): Deferred<EditSerieData>

    @POST
    fun sendEditSerieList(
        @Url url: String,
        @Body editSerieList: EditSerieList
    ): Deferred<EditSerieList>

    @PUT
    fun updateSerieList(
        @Url url: String,
        @Body editSerieList: EditSerieList
    ): Deferred<EditSerieList>

    /**
     * Unlike sendEditSerieList, this POST of the same body type returns no parsed list, only the
     * HTTP response to check.
     */
    @POST
    fun submitEditSerieList(
        @Url url: String,
        @Body editSerieList: EditSerieList
    ): Deferred<Response<Unit>>

    @PUT
    fun updateTypeExecution(
        @Url url: String,
        @Body data: UpdateTypeExecution
    ): Deferred<Response<Unit>>

    @PUT
    fun updateObservationsSerie(
        @Url url: String,
        @Body data: UpdateObservationsSerie
    ): Deferred<Response<Unit>>
}
