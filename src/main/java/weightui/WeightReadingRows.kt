/*
 * Renders rows that a detail screen has already computed, each as a label chosen by the row's type
 * followed by its value text. Both the classic and the pro detail screens use it. No formatting
 * happens here; values show exactly as given.
 */
package weightui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetails
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType

/** One labelled row per value of a reading. */
@Composable
internal fun WeightReadingRows(rows: List<WeightDataDetails>) {
    // Rows keep their list order and all compose at once inside the caller's Column, since this is
    // not a lazy list.
    rows.forEach { row ->
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            // The label's weight gives it the width left over, so the value sits at its natural
            // width on the right.
            Text(stringResource(row.type.label()), Modifier.weight(1f))
            Text(row.value)
        }
    }
}

/**
 * The when has no else branch, so a new WeightDataDetailsType stops compilation until it is given
 * a label here.
 */
private fun WeightDataDetailsType.label() = when (this) {
    WeightDataDetailsType.WEIGHT -> R.string.txt_weight_row_weight
    WeightDataDetailsType.BODY_FAT -> R.string.txt_weight_row_body_fat
    WeightDataDetailsType.MUSCLE_MASS -> R.string.txt_weight_row_muscle_mass
    WeightDataDetailsType.IMC -> R.string.txt_weight_row_imc
    WeightDataDetailsType.VISCERAL_FAT -> R.string.txt_weight_row_visceral_fat
    WeightDataDetailsType.BASAL_METABOLISM -> R.string.txt_weight_row_basal_metabolism
    WeightDataDetailsType.DIARY_CALORIES -> R.string.txt_weight_row_diary_calories
    WeightDataDetailsType.BONE_MASS -> R.string.txt_weight_row_bone_mass
    WeightDataDetailsType.PORCENTAGE_WATER -> R.string.txt_weight_row_porcentage_water
}
