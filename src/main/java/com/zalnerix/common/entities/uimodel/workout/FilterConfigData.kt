/*
 * Carries the chosen workout filter tags between screens as a Parcelable. writeToParcel writes the
 * tag count and then each tag's id and tag, and the CREATOR reads them back in that same order, so
 * the two must change together.
 */
package com.zalnerix.common.entities.uimodel.workout

import android.os.Parcel
import android.os.Parcelable
import com.zalnerix.common.entities.api.workout.tags.TagItem

/** The tags workouts are filtered by, as the filter screen takes and answers them. */
data class FilterConfigData(val filterSelected: List<TagItem> = emptyList()) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(filterSelected.size)
        filterSelected.forEach { dest.writeString(it.id); dest.writeString(it.tag) }
    }

    /**
     * Android finds the creator by the name CREATOR. A null string read back becomes an empty one.
     */
    companion object CREATOR : Parcelable.Creator<FilterConfigData> {
        override fun createFromParcel(source: Parcel) =
            FilterConfigData(List(source.readInt()) { TagItem(source.readString().orEmpty(), source.readString().orEmpty()) })

        override fun newArray(size: Int) = arrayOfNulls<FilterConfigData>(size)
    }
}
