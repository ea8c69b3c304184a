/*
 * A scale reading passed between screens as a Parcelable. Instead of writing each field, it turns
 * the whole object into one JSON string with Gson and reads that string back the same way, so
 * adding a field needs no change to the parcel code.
 */
package com.zalnerix.common.entities.uimodel.health.weight

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** A classic scale reading shown in the classic detail: kg, %, kcal; date as the scale stamps it. */
data class WeightData(
    val weight: Double = 0.0,
    val boneMass: Double = 0.0,
    val imc: Double = 0.0,
    val muscleMass: Double = 0.0,
    val percentageWater: Double = 0.0,
    val calories: Double = 0.0,
    val bodyFat: Double = 0.0,
    val adiposity: Double = 0.0,
    val basalMetabolism: Double = 0.0,
    val date: String? = null,
    val visceralFat: Double = 0.0
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The parcel holds exactly one string, so createFromParcel must read exactly one string back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object CREATOR : Parcelable.Creator<WeightData> {
        override fun createFromParcel(source: Parcel): WeightData = Gson().fromJson(source.readString(), WeightData::class.java)
        override fun newArray(size: Int): Array<WeightData?> = arrayOfNulls(size)
    }
}
