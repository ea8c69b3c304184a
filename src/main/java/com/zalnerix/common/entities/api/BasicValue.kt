package com.zalnerix.common.entities.api

/**
 * Body that AccionaApi.submitBasicValue posts: one value, such as the e-mail to check.
 */
class BasicValue(val value: String)
