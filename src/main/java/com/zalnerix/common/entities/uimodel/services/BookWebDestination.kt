package com.zalnerix.common.entities.uimodel.services

/**
 * The web pages a service booking can send the member to: buy a credits pack, or a fee.
 */
enum class BookWebDestination {
    SHOW_CREDITS_PACK,
    SHOW_SUBSCRITIONS,
}
