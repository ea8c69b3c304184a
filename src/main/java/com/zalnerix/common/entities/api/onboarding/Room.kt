/*
 * Room record with capacity, optional description, integer id and room name, made Parcelable by
 * hand so it can be passed through Android bundles and intents.
 */
package com.zalnerix.common.entities.api.onboarding

data class Room(
    val capacity: Int,
    val description: String? = null,
    val id: Int,
    val room: String
):android.os.Parcelable{
    /**
     * Reads fields in exactly the order writeToParcel writes them; the non-null assertion throws
     * if the parcel holds null where room is expected.
     */
    constructor(parcel: android.os.Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeInt(capacity)
        parcel.writeString(description)
        parcel.writeInt(id)
        parcel.writeString(room)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Kotlin emits the static field Android looks up when rebuilding Room
     * instances.
     */
    companion object CREATOR : android.os.Parcelable.Creator<Room> {
        override fun createFromParcel(parcel: android.os.Parcel): Room {
            return Room(parcel)
        }

        override fun newArray(size: Int): Array<Room?> {
            return arrayOfNulls(size)
        }
    }

}
