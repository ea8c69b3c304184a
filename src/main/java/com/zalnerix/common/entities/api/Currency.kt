/*
 * Both fields are mutable and have defaults, so Currency() can be built without arguments.
 */
package com.zalnerix.common.entities.api

data class Currency(
    var code: String? = null,
    var symbol: String = ""
)
