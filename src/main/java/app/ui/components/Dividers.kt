/*
 * Two separators. One is a Material divider in the app's gray with an adjustable thickness. The
 * other is a shadow strip that fades from translucent black to transparent below a top bar.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.proyecto.gymbody.tgcustom.R

@Composable
fun CustomDivider(modifier: Modifier = Modifier, thickness: Dp = 1.dp) {
    Divider(modifier = modifier, color = colorResource(R.color.gray), thickness = thickness)
}

/** The soft shadow under a top bar: a 4dp fade from translucent black. */
@Composable
fun TopBarShadow() {
    // 0x33000000 is black with alpha 0x33, about 20 percent (51 of 255). It fades to fully
    // transparent over the 4dp height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(4.dp)
            .background(Brush.verticalGradient(listOf(Color(0x33000000), Color.Transparent)))
    )
}
