package com.zalnerix.common.entities.api

/** The center's external apps that its tab offers: each a button's text and image and the address it opens. */
class ListExternalApps : ArrayList<ListExternalAppsItem>()

data class ListExternalAppsItem(
    val btnText: String? = null,
    val urlImage: String? = null,
    val endPoint: String? = null
)
