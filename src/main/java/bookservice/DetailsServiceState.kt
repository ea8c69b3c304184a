package bookservice

import com.zalnerix.common.entities.api.services.BookedServiceDto

/** The booked service on screen ([service] null until loaded) and whether a call is running. */
data class DetailsServiceState(val service: BookedServiceDto? = null, val isLoading: Boolean = false)
