/*
 * Retrofit declarations for reading the member's notifications and marking them all read. Each
 * call takes a full URL plus the Authorization header value, and returns a Deferred response
 * holding the notification list.
 */
package com.zalnerix.notifications

import com.zalnerix.common.entities.api.notifications.NotificationData
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/** The member's push notifications on the platform. */
interface NotificationsApi {
    @GET
    fun getNotifications(@Url url: String, @Header("Authorization") token: String): Deferred<Response<List<NotificationData>>>

    @POST
    fun markAllAsRead(@Url url: String, @Header("Authorization") token: String): Deferred<Response<List<NotificationData>>>
}
