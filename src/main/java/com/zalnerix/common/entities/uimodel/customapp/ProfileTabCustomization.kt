package com.zalnerix.common.entities.uimodel.customapp

import java.io.Serializable

/**
 * A health item of the center's profile tab: its type, the name the center gives it (or none, for
 * the app's own) and the center's explanation of it (or none, for the app's own).
 */
data class ProfileTabCustomization(
    val typeHealthTest: ProfileTabCustomizationType,
    val nameTest: String? = null,
    val description: String? = null,
) : Serializable
