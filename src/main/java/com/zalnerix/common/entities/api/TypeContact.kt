package com.zalnerix.common.entities.api

/** The kinds of contact with the center: a call, its place on the map, an e-mail, its web and social pages. */
enum class TypeContact {
    CALL,
    LOCATION,
    SEND_EMAIL,
    WEBSITE,
    EXTERNAL_LINK,
    DATE_TECNICAL,
    FACEBOOK,
    INSTAGRAM
}
