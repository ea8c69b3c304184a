package com.zalnerix.common.entities.uimodel.customapp

import com.zalnerix.common.entities.api.customapp.Image
import java.io.Serializable

/**
 * A section of the center's home tab: its title, the card shown while it has nothing to show, the
 * labels of its buttons and its image.
 */
data class HomeTabSection(
    val name: String? = null,
    val cardTitle: String? = null,
    val cardSubtitle: String? = null,
    val button1Text: String? = null,
    val button2Text: String? = null,
    val image: Image? = null,
) : Serializable
