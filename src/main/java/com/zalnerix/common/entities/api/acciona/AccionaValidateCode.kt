package com.zalnerix.common.entities.api.acciona

/**
 * Body of AccionaApi.validateCode; no caller sets a field.
 */
class AccionaValidateCode
