/*
 * Builds a lazy-list header item that shows the athlete's full name, then a section control that
 * depends on how many elements there are. The name is first name and last name joined by a space,
 * both read from the repository's personal data. With one element, its label is shown as a fixed
 * heading. With two, a tab selector writes the chosen tab into selectedIndex, the same state
 * ElementListContent reads to pick which section to render. Any other count shows only the name.
 */
package training.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.exercise.ui.ColorBar
import app.exercise.ui.TabSelector
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R
import app.ui.util.RecoverAccessDivider
import wallet.viewmodel.SettingsComposeViewModel

fun NameAndTrainingContent(
    athlete: SettingsComposeViewModel,
    elements: ArrayList<Pair<SectionType, String>>,
    contentColor: Color,
    selectedIndex: MutableState<Int>
): @Composable LazyItemScope.() -> Unit = {
    val name = "${athlete.settingsRepository.getPersonalData().name} ${athlete.settingsRepository.getPersonalData().lastName}"
    Text(
        text = name,
        modifier = Modifier.padding(
            top = dimensionResource(R.dimen.margin_vertical),
            bottom = dimensionResource(R.dimen.margin_general_low),
            start = dimensionResource(R.dimen.margin_left),
            end = dimensionResource(R.dimen.margin_right)
        ),
        style = AppUtils.titleH4GrayStyle()
    )
    when {
        // With a single section there is nothing to switch, so selectedIndex is left unchanged and
        // no tabs are drawn.
        elements.size == 1 -> {
            Row(modifier = Modifier.fillMaxWidth()) {
                // The label column and the divider both have weight 1, so each takes half the row
                // width.
                Column(modifier = Modifier.weight(1.0f, true)) {
                    Text(
                        text = elements.first().second,
                        style = AppUtils.subtitleStyle(),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                        color = contentColor,
                        textAlign = TextAlign.Center
                    )
                    // The bar under the label uses the same content color as the text.
                    ColorBar(color = contentColor, size = 2)
                }
                // The divider fills the other half of the row, so the label sits over the left
                // half only.
                RecoverAccessDivider(Modifier.weight(1.0f, true))
            }
        }

        // Tapping a tab stores its index, and ElementListContent then shows the matching element.
        elements.size == 2 -> {
            // Every label is paired with true, so both tabs are enabled.
            val listEnabledTexts = elements.map { it.second to true }
            TabSelector(
                list = listEnabledTexts,
                selectedIndex = selectedIndex.value,
                selectedColor = contentColor,
                onChangeTab = { index: Int ->
                    selectedIndex.value = index
                }
            )
        }
    }
}
