/*
 * Holds one service listed inside a category and flattens it to an Android Parcel and back, so it
 * can be passed between Android components.
 */
package com.zalnerix.common.entities.api.services

import android.os.Parcel
import android.os.Parcelable

data class ServiceIntoCategoryDto(
    val id: String,
    val name: String,
    val description: String,
    val color: String,
    val urlImage: String? = "https://cdn.example/tasks/no-photo.jpg",
    val isPremium: Boolean,
    val amountCredits: Int,
    val isAvailableInMyFee: Boolean,
): Parcelable {
    /**
     * Fields are written in declaration order, with each Boolean stored as 1 or 0;
     * createFromParcel must read them back in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(name)
            writeString(description)
            writeString(color)
            writeString(urlImage)
            writeInt(if(isPremium) 1 else 0)
            writeInt(amountCredits)
            writeInt(if(isAvailableInMyFee) 1 else 0)
        }
    }
    override fun describeContents() = 0

    companion object CREATOR:Parcelable.Creator<ServiceIntoCategoryDto>{
        /**
         * A null id, name, description or color makes the !! throw. urlImage is passed explicitly,
         * so a null written stays null and the constructor default is not used. Any nonzero Int
         * reads back as true.
         */
        override fun createFromParcel(parcel: Parcel) = ServiceIntoCategoryDto(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            (parcel.readInt()!=0),
            parcel.readInt(),
            parcel.readInt()!=0
        )

        override fun newArray(size: Int): Array<ServiceIntoCategoryDto?> = arrayOfNulls(size)
    }

}
