package com.zalnerix.common.entities.uimodel.healthtest

import com.google.gson.annotations.SerializedName

/** The member's FitQuest results: the table of the last assessment and one entry per assessment. */
data class FitQuestData(
    @SerializedName("tableData") val tableData: PairTableData,
    @SerializedName("values") val values: List<FitQuestValue>,
)
