/*
 * Draws a ConfigItem as a clickable Material Card. When set, a cropped image 120 dp tall runs
 * across the top. Below it come the message, then the points in large bold accentColor. When
 * buttonAccess is true, a button in accentColor with white text follows. The card and its button
 * share onClickCard. Card with onClick is experimental Material API, which the opt-in allows.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A rewards card; a tap on the card or on its access button calls onClickCard. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ConfigItemCard(configItemCard: ConfigItem, modifier: Modifier = Modifier, accentColor: Color, onClickCard: () -> Unit) {
    Card(modifier = modifier, onClick = onClickCard, elevation = 2.dp) {
        Column {
            // image is a drawable resource id for painterResource; null leaves out the image and
            // its 120 dp of height.
            configItemCard.image?.let {
                Image(painterResource(it), null, Modifier.fillMaxWidth().height(120.dp), contentScale = ContentScale.Crop)
            }
            Text(configItemCard.message, Modifier.padding(16.dp), fontSize = 16.sp)
            configItemCard.valuePoints?.let {
                Text(it, Modifier.padding(start = 16.dp, bottom = 16.dp), color = accentColor, fontSize = 28.sp, fontWeight = FontWeight.Bold)
            }
            // With buttonAccess false, txtAccessButton is ignored; with it true and the default
            // empty label, the button shows no text.
            if (configItemCard.buttonAccess) {
                Button(
                    onClick = onClickCard,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = accentColor, contentColor = Color.White),
                ) { Text(configItemCard.txtAccessButton) }
            }
        }
    }
}
