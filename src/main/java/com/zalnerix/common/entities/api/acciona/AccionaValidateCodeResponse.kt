package com.zalnerix.common.entities.api.acciona

/**
 * Reply of AccionaApi.validateCode: the token that the sign-up form then carries.
 */
data class AccionaValidateCodeResponse(val signUpToken: String)
