/*
 * Holds one chosen answer to a question and makes it Parcelable by hand, writing answer, idAnswer
 * and idQuestion as strings in that order.
 */
package com.zalnerix.common.entities.api.polls

import android.os.Parcel
import android.os.Parcelable

data class QuestionAndAnswer(
    val answer: String,
    val idAnswer: String,
    val idQuestion: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(answer)
        out.writeString(idAnswer)
        out.writeString(idQuestion)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<QuestionAndAnswer> {
        /**
         * Reads the strings back in write order; a null string makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel) = QuestionAndAnswer(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<QuestionAndAnswer>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionAndAnswer> = Creator()
    }
}
