/*
 * Callback contract that hands a chosen booking to its listener.
 */
package dornevo

import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData

interface DorneVo {
    fun onBookingSelected(bookingData: BookingData)
}
