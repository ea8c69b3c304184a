/*
 * A Parcelable with no fields, passed as an intent extra only to open the assistant. Its parcel
 * writes and reads nothing.
 */
package com.zalnerix.common.entities.uimodel.braveVan

import android.os.Parcel
import android.os.Parcelable

/** How the onboarding assistant (BraveVanActivity, extra inductionConfigData) is opened. */
class BraveVanConfigData() : Parcelable {
    /**
     * Reads nothing, matching writeToParcel, which writes nothing. If fields are added, both
     * methods must change together and in the same order.
     */
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BraveVanConfigData> {
        override fun createFromParcel(parcel: Parcel): BraveVanConfigData = BraveVanConfigData(parcel)

        override fun newArray(size: Int): Array<BraveVanConfigData?> = arrayOfNulls(size)
    }
}
