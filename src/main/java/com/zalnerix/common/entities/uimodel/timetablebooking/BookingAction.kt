package com.zalnerix.common.entities.uimodel.timetablebooking

import android.os.Parcel
import android.os.Parcelable

/**
 * A booking of the member's diary handed to the screen that acts on it (the booked service or
 * external activity, the scheduled video call). [date] is a UTC "yyyy-MM-dd'T'HH:mm:ss'Z'" text;
 * [idType] is a DiaryActivityActions id.
 */
data class BookingAction(
    val idScheduleService: String?,
    val idService: String?,
    val idMemberGroupTask: String? = null,
    val idTask: String? = null,
    val idBooking: String? = null,
    val name: String?,
    val description: String?,
    val type: BookingActionType?,
    val urlImage: String?,
    val room: String?,
    val duration: Int?,
    val color: String? = null,
    val url: String?,
    val staff: String?,
    val date: String?,
    val idType: Int,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(idScheduleService, idService, idMemberGroupTask, idTask, idBooking, name, description,
            type?.name, urlImage, room).forEach(dest::writeString)
        dest.writeValue(duration)
        listOf(color, url, staff, date).forEach(dest::writeString)
        dest.writeInt(idType)
    }

    companion object CREATOR : Parcelable.Creator<BookingAction> {
        override fun createFromParcel(p: Parcel) = BookingAction(
            p.readString(), p.readString(), p.readString(), p.readString(), p.readString(), p.readString(),
            p.readString(), p.readString()?.let(BookingActionType::valueOf), p.readString(), p.readString(),
            p.readValue(Int::class.java.classLoader) as Int?, p.readString(), p.readString(), p.readString(),
            p.readString(), p.readInt(),
        )

        override fun newArray(size: Int) = arrayOfNulls<BookingAction>(size)
    }
}
