/*
 * Declares the service catalogue and booking calls as Retrofit methods, each taking the complete
 * request address through @Url, so the caller builds every path itself. Every call returns a
 * Deferred, so the Retrofit instance that creates this interface needs a coroutine call adapter,
 * and callers await each result.
 */
package servicelist

import com.zalnerix.common.entities.api.services.BookServiceRequest
import com.zalnerix.common.entities.api.services.BookedServiceDto
import com.zalnerix.common.entities.api.services.CancelBookedRequest
import com.zalnerix.common.entities.api.services.CategoryServiceDto
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import com.zalnerix.common.entities.api.services.ServiceScheduleListDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** Retrofit interface of the platform's REST server, built by api.ServicesApiFactory. */
interface ServicesApi {
    /**
     * The catalogue and schedule calls return the parsed body itself rather than a Response, so
     * the caller gets no status code to check.
     */
    @GET
    fun getCategoriesService(@Url url: String): Deferred<List<CategoryServiceDto>>

    @GET
    fun getServicesIntoCategory(@Url url: String): Deferred<List<ServiceIntoCategoryDto>>

    @GET
    fun getDetailServiceSchedule(@Url url: String): Deferred<ServiceScheduleListDto>

    /**
     * The reply is Response<Unit>, so the caller reads only the status and ignores the body.
     */
    @POST
    fun bookService(@Url url: String, @Body request: BookServiceRequest): Deferred<Response<Unit>>

    @POST
    fun cancelBookedService(@Url url: String, @Body request: CancelBookedRequest): Deferred<Response<Unit>>

    @GET
    fun getBookedService(@Url url: String): Deferred<BookedServiceDto>
}
