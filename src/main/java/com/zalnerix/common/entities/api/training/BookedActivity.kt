package com.zalnerix.common.entities.api.training

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** An activity the member booked, as the training calendar shows it: its photo, name, day, start hour and minutes. */
data class BookedActivity(
    val id: Int,
    val activityName: String,
    val activityPhoto: String? = null,
    val dateProgram: String,
    val timeStart: String,
    val duration: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object CREATOR : Parcelable.Creator<BookedActivity> {
        override fun createFromParcel(source: Parcel): BookedActivity = Gson().fromJson(source.readString(), BookedActivity::class.java)
        override fun newArray(size: Int): Array<BookedActivity?> = arrayOfNulls(size)
    }
}
