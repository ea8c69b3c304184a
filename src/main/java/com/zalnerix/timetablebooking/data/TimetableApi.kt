package com.zalnerix.timetablebooking.data

import com.zalnerix.common.entities.api.booking.Schedule
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** Retrofit interface of the platform's class timetable: a day's classes, the member's bookings. */
interface TimetableApi {
    @GET
    suspend fun getClasses(@Url url: String): List<Schedule>

    @GET
    suspend fun getReservations(@Url url: String): List<Schedule>

    /** Book, cancel, join or leave the waiting list: the action is in the url. */
    @POST
    suspend fun classAction(@Url url: String, @Body body: Map<String, Int?>): Response<Schedule>

    @POST
    suspend fun setFavorite(@Url url: String, @Body body: Map<String, Boolean>): Response<Unit>
}
