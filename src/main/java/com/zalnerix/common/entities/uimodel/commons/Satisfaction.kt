package com.zalnerix.common.entities.uimodel.commons

import androidx.annotation.StringRes
import com.proyecto.gymbody.tgcustom.R

/**
 * An answer of the after-training satisfaction survey; id is what the server stores.
 */
enum class Satisfaction(val id: Int, @StringRes val label: Int) {
    VERY_EASY(1, R.string.txt_very_easy),
    FINE(2, R.string.txt_fine),
    VERY_DIFFICULT(3, R.string.txt_very_difficult)
}
