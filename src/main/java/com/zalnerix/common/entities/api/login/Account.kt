/*
 * Describes a logged-in account for one center and lets Android pass it between components as a
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same
 * order, and both store the booleans as ints.
 */
package com.zalnerix.common.entities.api.login

import android.os.Parcel
import android.os.Parcelable

data class Account(
    val idUser: Int,
    val name: String,
    val photo: String? = null,
    val token: String,
    val centerId: Int,
    val centerName: String,
    val centerRequired2FA: Boolean,
    val codeLanguage: String,
    val isDefaultAccount: Boolean = false,
    val isEnabled2FA: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(idUser)
        out.writeString(name)
        out.writeString(photo)
        out.writeString(token)
        out.writeInt(centerId)
        out.writeString(centerName)
        // Booleans are written as 1 or 0, and the reader takes any nonzero int as true.
        out.writeInt(if(centerRequired2FA) 1 else 0)
        out.writeString(codeLanguage)
        out.writeInt(if(isDefaultAccount) 1 else 0)
        out.writeInt(if(isEnabled2FA) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Account> {
        /**
         * Reads fields in write order. The !! calls throw if name, token, centerName or
         * codeLanguage come back null, while photo may be null.
         */
        override fun createFromParcel(parcel: Parcel) =
            Account(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<Account?> = arrayOfNulls(size)
    }
}
