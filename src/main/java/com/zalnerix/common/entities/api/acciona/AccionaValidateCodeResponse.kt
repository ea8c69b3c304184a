package com.zalnerix.common.entities.api.acciona

/**
 * Reply of AccionaApi.validateCode; no code reads its fields.
 */
class AccionaValidateCodeResponse
