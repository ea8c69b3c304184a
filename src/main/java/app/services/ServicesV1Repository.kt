/*
 * Implements ServicesRepository on top of ServicesApi: each method joins the members base URL
 * resource with a formatted endpoint resource, awaits the API call and wraps the outcome in
 * Result. The four read methods turn any exception into a Failure carrying it. Booking and
 * cancelling count only status 200 as success. Otherwise they parse the first entry of an
 * ErrorArray JSON error body, whether the non-200 response comes back normally or through a thrown
 * HttpException. The only state is the injected Context and API, so calls are independent and need
 * no set order.
 */
package app.services

import android.content.Context
import servicelist.ServicesApi
import com.google.gson.Gson
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.services.BookServiceRequest
import com.zalnerix.common.entities.api.services.BookedServiceDto
import com.zalnerix.common.entities.api.services.CancelBookedRequest
import com.zalnerix.common.entities.api.services.CategoryServiceDto
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import com.zalnerix.common.entities.api.services.ServiceScheduleListDto
import extensions.getStringResource
import result.Result
import retrofit2.HttpException

class ServicesV1Repository(
    private val context: Context,
    private val servicesApi: ServicesApi
) : ServicesRepository {

    override suspend fun getServicesIntoCategory(categoryId: String): Result<List<ServiceIntoCategoryDto>> {
        return try {
            // getString with format arguments substitutes categoryId into the endpoint's
            // placeholder before it is appended to the base URL; both parts come from string
            // resources, so changing a path means editing the resources.
            val url =
                context.getStringResource(R.string.url_base_members) + context.resources.getString(
                    R.string.endpoint_services_into_category,
                    categoryId
                )
            // No error body is read here: network, HTTP and parse failures all land in the catch
            // below as a plain Failure.
            val servicesIntoCategory = servicesApi.getServicesIntoCategory(url).await()
            Result.Success(servicesIntoCategory)
        } catch (e: Exception) {
            Result.Failure(throwable = e)
        }
    }

    override suspend fun bookService(serviceId: String, request: BookServiceRequest): Result<Any?> {
        return try {
            val url =
                context.getStringResource(R.string.url_base_members) + context.resources.getString(
                    R.string.endpoint_services_book_service,
                    serviceId
                )
            val bookService = servicesApi.bookService(url, request).await()

            // Only exactly 200 counts as success; a 201 or 204 also takes the error branch. The
            // Success value is the status code itself, not a response body.
            if (bookService.code() == 200) {
                Result.Success(bookService.code())
            } else {
                // string() reads the error body once. A null body yields a Failure with a bare
                // Exception. Malformed JSON, or an empty errors list where errors[0] throws, falls
                // to the inner catch instead.
                bookService.errorBody()?.let {
                    try {
                        val json = Gson().fromJson(it.string(), ErrorArray::class.java)
                        val error = json.errors[0]
                        // With no exception at hand, the parsed error is paired with a fresh
                        // Throwable.
                        Result.Failure(error, Throwable())
                    } catch (e: Exception) {
                        Result.Failure(throwable = e)
                    }
                } ?: Result.Failure(throwable = Exception())
            }
        } catch (e: HttpException) {
            e.response()?.errorBody()?.let {
                try {
                    val json = Gson().fromJson(it.string(), ErrorArray::class.java)
                    val error = json.errors[0]
                    Result.Failure(error, e)
                } catch (e: Exception) {
                    Result.Failure(throwable = e)
                }
            } ?: Result.Failure(throwable = Exception())
        } catch (e: Exception) {
            Result.Failure(throwable = e)
        }
    }

    override suspend fun getCategoriesService(): Result<List<CategoryServiceDto>> {
        return try {
            val url = context.getStringResource(R.string.url_base_members) + context.resources.getString(
                R.string.endpoint_services_categories
            )
            val categories = servicesApi.getCategoriesService(url).await()
            Result.Success(categories)
        } catch (e: Exception) {
            Result.Failure(throwable = e)
        }
    }

    /**
     * The parameter is named id, unlike serviceId in the interface, so named arguments differ by
     * the static type the caller uses.
     */
    override suspend fun getDetailServiceSchedule(
        id: String,
        date: String
    ): Result<ServiceScheduleListDto> {
        return try {
            val url =
                context.getStringResource(R.string.url_base_members) + context.resources.getString(
                    R.string.endpoint_service_detail_schedules,
                    id,
                    date
                )
            val serviceSchedule = servicesApi.getDetailServiceSchedule(url).await()
            Result.Success(serviceSchedule)
        } catch (e: Exception) {
            Result.Failure(throwable = e)
        }
    }

    override suspend fun cancelBookedService(serviceId: String, request: CancelBookedRequest): Result<Any?> {
        return try {
            val url =
                context.getStringResource(R.string.url_base_members) + context.resources.getString(
                    R.string.endpoint_services_cancel_service,
                    serviceId
                )
            val cancelBookedService = servicesApi.cancelBookedService(url, request).await()

            // Same status handling as bookService: only 200 succeeds, and any other code is
            // decoded from the error body.
            if (cancelBookedService.code() == 200) {
                Result.Success(cancelBookedService.code())
            } else {
                cancelBookedService.errorBody()?.let {
                    try {
                        val json = Gson().fromJson(it.string(), ErrorArray::class.java)
                        val error = json.errors[0]
                        Result.Failure(error, Throwable())
                    } catch (e: Exception) {
                        Result.Failure(throwable = e)
                    }
                } ?: Result.Failure(throwable = Exception())
            }
        } catch (e: HttpException) {
            // Mirrors the HttpException branch of bookService, keeping e as the cause of the
            // parsed error.
            e.response()?.errorBody()?.let {
                try {
                    val json = Gson().fromJson(it.string(), ErrorArray::class.java)
                    val error = json.errors[0]
                    Result.Failure(error, e)
                } catch (e: Exception) {
                    Result.Failure(throwable = e)
                }
            } ?: Result.Failure(throwable = Exception())
        } catch (e: Exception) {
            Result.Failure(throwable = e)
        }
    }

    override suspend fun getBookedService(idScheduleService: String, type: Int?): Result<BookedServiceDto> {
        return try {
            val url = context.getStringResource(R.string.url_base_members) + context.resources.getString(
                R.string.endpoint_services_booked_service, idScheduleService
            ) + (type?.let { "?type=$it" } ?: "")
            Result.Success(servicesApi.getBookedService(url).await())
        } catch (e: Exception) {
            Result.Failure(throwable = e)
        }
    }
}
