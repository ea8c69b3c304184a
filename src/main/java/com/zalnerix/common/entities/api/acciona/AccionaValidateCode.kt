package com.zalnerix.common.entities.api.acciona

/**
 * Body of AccionaApi.validateCode: the code sent to the e-mail, for the center it signs up at.
 */
data class AccionaValidateCode(val code: Int, val publicToken: String, val email: String)
