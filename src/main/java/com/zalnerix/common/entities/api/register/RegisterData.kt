package com.zalnerix.common.entities.api.register

import com.google.gson.annotations.SerializedName
import com.zalnerix.common.entities.api.PersonalData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * What a new member signs up with: the e-mail the sign-up tab found free at the club, the gender,
 * birth date (yyyy-MM-dd'T'HH:mm:ss), height (cm) and weight (kg) of the sign-up steps, and the
 * acceptance of the terms and of the privacy preference.
 */
class RegisterData(var email: String? = null) : java.io.Serializable {
    @SerializedName("gender") var gender: Int? = null
    @SerializedName("birthDate") var birthDate: String? = null
    @SerializedName("height") var height: Int? = null
    @SerializedName("weight") var weight: Double? = null
    @SerializedName("terms") var terms: Terms? = null
    @SerializedName("preference") var preference: Preference? = null
}

/** The acceptance of the club's terms and conditions. */
data class Terms(@SerializedName("accepted") val accepted: Boolean) : java.io.Serializable

/** The acceptance of the privacy policy (the member's data preference). */
data class Preference(@SerializedName("accepted") val accepted: Boolean) : java.io.Serializable

/** The personal data the app keeps for the new member, from what the sign-up sent. */
fun RegisterData.toPersonalData(): PersonalData {
    val born = birthDate?.let { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(it) }
    val age = born?.let {
        val birth = Calendar.getInstance().apply { time = it }
        val today = Calendar.getInstance()
        today[Calendar.YEAR] - birth[Calendar.YEAR] - if (today[Calendar.MONTH] * 100 + today[Calendar.DAY_OF_MONTH] < birth[Calendar.MONTH] * 100 + birth[Calendar.DAY_OF_MONTH]) 1 else 0
    } ?: 0
    return PersonalData("", "", email.orEmpty(), birthDate.orEmpty(), age, gender ?: 0, (height ?: 0).toDouble(), 0, 0, 0)
}
