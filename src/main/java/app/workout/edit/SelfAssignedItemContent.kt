/*
 * Builds indexed lazy-list item content that draws each self-assigned entry as a fixed-size
 * minimalist card with a workout body, and reports taps with the tapped entry.
 */
package app.workout.edit

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListItem

/**
 * The returned lambda reads items[index], so callers must only pass indices below items.size. The
 * card title is built from the entry together with the given label.
 */
fun SelfAssignedItemContent(
    items: List<SelfAssignedListItem>,
    label: String,
    onItemClick: (SelfAssignedListItem) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]

    CardMenuMinimalist(
        modifier = Modifier.padding(
            4.dp
        ).width(
            width = dimensionResource(R.dimen.width_card_self_training_workout)
        ).height(
            height = dimensionResource(R.dimen.height_card_self_training)
        ),
        title = selfAssignedItemLabel(item, label),
        onClick = { onItemClick(item) },
    ) {
        CardWorkout(item)
    }
}
