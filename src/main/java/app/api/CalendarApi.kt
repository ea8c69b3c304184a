/*
 * Retrofit calls for calendar data: reading workouts, the routine calendar and observations, and
 * creating or updating an activity or sport entry. Every method takes its whole address through
 * @Url, so callers build each path and query themselves, and each returns a Deferred to await.
 */
package app.api

import com.zalnerix.common.entities.api.training.calendar.ObservationsData
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.common.entities.api.training.calendar.RegisterActivityOrSportResponse
import com.zalnerix.common.entities.api.training.calendar.RoutineCalendar
import com.zalnerix.common.entities.api.workout.calendar.WorkoutsInCalendar

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface CalendarApi {
    @GET
    fun getWorkoutsInCalendar(
        @Url url: String
    ): Deferred<WorkoutsInCalendar>

    @POST
    fun registerActivityOrSport(
        @Url url: String,
        @Body params: ParamsRegisterNewActivityOrSport
    ): Deferred<RegisterActivityOrSportResponse>

    /**
     * Sends the same body type as registerActivityOrSport but yields only the HTTP response, so
     * success is read from the status code.
     */
    @PUT
    fun updateActivityOrSport(
        @Url url: String,
        @Body params: ParamsRegisterNewActivityOrSport
    ): Deferred<Response<Unit>>

    @GET
    fun getRoutineCalendar(
        @Url url: String
    ): Deferred<RoutineCalendar>

    @GET
    fun getObservations(
        @Url url: String
    ): Deferred<ObservationsData>
}
