package com.zalnerix.common.entities.uimodel.services

/**
 * Error codes the platform answers a service booking with.
 */
enum class BookResponseTypes(val id: Int) {
    SUBSCRIBE_OR_BUY_PACK(1),
    SUBSCRIBE(2),
    BLOCKED_RESERVE(3),
    INSUFFICIENT_CREDITS(4),
}
