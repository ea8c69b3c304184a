/*
 * Wraps a mutable list of ErrorData entries that can be replaced as a whole.
 */
package com.zalnerix.common.entities.api

data class ErrorArray(var errors: List<ErrorData>)
