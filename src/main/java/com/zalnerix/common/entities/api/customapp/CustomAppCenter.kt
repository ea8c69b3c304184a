package com.zalnerix.common.entities.api.customapp

import com.google.gson.annotations.SerializedName
import com.zalnerix.common.entities.uimodel.customapp.CenterTabCustomization
import com.zalnerix.common.entities.uimodel.customapp.CenterTabSection

/** The center tab as the center customised it in its custom app: its sections. */
data class CustomAppCenter(
    @SerializedName("sections") val sections: List<CenterTabSection> = emptyList()
)

/** The sections in the order of their positions. */
fun CustomAppCenter.toCenterTabCustomization() = CenterTabCustomization(sections.sortedBy { it.position })
