package com.zalnerix.common.entities.uimodel.customapp

import com.zalnerix.common.entities.api.customapp.Image

/**
 * The sections of the center tab. Without a customisation from the center, the app's own: the
 * timetable and services as main cards, the diet and virtual classes as secondary ones.
 */
data class CenterTabCustomization(
    val sections: List<CenterTabSection> = listOf(
        CenterTabSection(true, 0, CenterSelectionCardType.MAIN, CenterTabCustomizationType.TIMETABLE),
        CenterTabSection(true, 1, CenterSelectionCardType.MAIN, CenterTabCustomizationType.SERVICES),
        CenterTabSection(true, 2, CenterSelectionCardType.SECUNDARY, CenterTabCustomizationType.DIET),
        CenterTabSection(true, 3, CenterSelectionCardType.SECUNDARY, CenterTabCustomizationType.VIRTUALS),
    )
)

/**
 * A card of the center tab: what it opens (an external app: urlNextScreen), its name (none for the
 * app's own sections, which have their own) and images.
 */
data class CenterTabSection(
    val nextScreen: Boolean,
    val position: Int,
    val cardType: CenterSelectionCardType,
    val sectionType: CenterTabCustomizationType,
    val sectionName: String? = null,
    val imageSmall: Image? = null,
    val imageMed: Image? = null,
    val urlNextScreen: String? = null
)

enum class CenterSelectionCardType { MAIN, SECUNDARY }

enum class CenterTabCustomizationType { TIMETABLE, SERVICES, DIET, VIRTUALS, EXTERNAL_APP }
