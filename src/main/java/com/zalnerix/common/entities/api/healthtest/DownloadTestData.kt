package com.zalnerix.common.entities.api.healthtest

import com.google.gson.annotations.SerializedName

/** The member's downloadable test results (the nutritional analyses) as the platform lists them. */
class DownloadTestData : ArrayList<DownloadTestDataItem>()

/** One downloadable result: its day ("yyyy-MM-dd"), the professional's observation and the file's address. */
data class DownloadTestDataItem(
    @SerializedName("date") val date: String,
    @SerializedName("observation") val observation: String? = null,
    @SerializedName("url") val url: String,
)
