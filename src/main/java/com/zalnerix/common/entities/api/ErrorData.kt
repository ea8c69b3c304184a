/*
 * Pairs an integer error code with its message text; both can be reassigned.
 */
package com.zalnerix.common.entities.api

data class ErrorData(var code: Int, var message: String)
