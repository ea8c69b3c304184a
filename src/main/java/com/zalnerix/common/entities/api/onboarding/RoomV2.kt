/*
 * Same Parcelable shape as Room except id is a String, so the parcel layout differs: id is written
 * and read as a string, not an int.
 */
package com.zalnerix.common.entities.api.onboarding

data class RoomV2(
    val capacity: Int,
    val description: String? = null,
    val id: String,
    val room: String
):android.os.Parcelable{
    /**
     * Order must match writeToParcel: capacity, description, id, room; both id and room are
     * asserted non-null on read.
     */
    constructor(parcel: android.os.Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeInt(capacity)
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeString(room)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Static CREATOR Android uses to rebuild RoomV2; newArray returns an array of nulls of the
     * requested size.
     */
    companion object CREATOR : android.os.Parcelable.Creator<RoomV2> {
        override fun createFromParcel(parcel: android.os.Parcel): RoomV2 {
            return RoomV2(parcel)
        }

        override fun newArray(size: Int): Array<RoomV2?> {
            return arrayOfNulls(size)
        }
    }

}
