package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName

/** A health device ("<userId>_<uuid>") to register with the platform. */
data class RegisterDeviceId(@SerializedName("deviceId") val deviceId: String)
