package com.zalnerix.common.entities.api

/**
 * Body that AccionaApi.submitBasicValue posts; no caller sets a field.
 */
class BasicValue
