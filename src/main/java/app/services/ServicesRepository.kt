/*
 * Declares the suspending operations for browsing service categories, listing a category's
 * services and schedules, and booking, cancelling or reading a booked service. Each returns a
 * Result instead of throwing, so callers branch on Success or Failure.
 */
package app.services

import com.zalnerix.common.entities.api.services.BookServiceRequest
import com.zalnerix.common.entities.api.services.BookedServiceDto
import com.zalnerix.common.entities.api.services.CancelBookedRequest
import com.zalnerix.common.entities.api.services.CategoryServiceDto
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import com.zalnerix.common.entities.api.services.ServiceScheduleListDto
import result.Result

interface ServicesRepository {
    suspend fun getServicesIntoCategory(categoryId : String) : Result<List<ServiceIntoCategoryDto>>

    /**
     * Success carries no typed body; in ServicesV1Repository it holds the HTTP status code, which
     * is always 200.
     */
    suspend fun bookService(serviceId : String, request : BookServiceRequest) : Result<Any?>

    suspend fun getCategoriesService() : Result<List<CategoryServiceDto>>

    suspend fun getDetailServiceSchedule(serviceId: String, date: String) : Result<ServiceScheduleListDto>

    suspend fun cancelBookedService(serviceId: String, request: CancelBookedRequest) : Result<Any?>

    /** One of the member's booked services; [type] is its DiaryActivityActions id. */
    suspend fun getBookedService(idScheduleService: String, type: Int?) : Result<BookedServiceDto>
}
