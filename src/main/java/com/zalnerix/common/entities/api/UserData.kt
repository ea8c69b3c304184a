package com.zalnerix.common.entities.api

import androidx.databinding.BaseObservable

/**
 * The signed-in member as the screens bind it: their address (observable, so a bound screen shows a
 * new one at once) and their profession, if the platform gives them one.
 */
class UserData(val profession: Profession? = null) : BaseObservable() {
    var address: MemberAddress? = null
        set(value) {
            field = value
            notifyChange()
        }
}

/** A member's profession on the platform. */
data class Profession(val id: Int)
