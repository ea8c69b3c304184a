package app.exercise.ui

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R

/** The two lines of the band under a top bar, and the colour resources of the band and text. */
data class RecoverAccessFooterData(
    val title: String,
    val subtitle: String,
    @ColorRes val backgroundColor: Int = R.color.white,
    @ColorRes val textColor: Int = R.color.corporate_color,
)

/** A full-width band with a large title line and the subtitle under it, both centred. */
@Composable
fun RecoverAccessFooter(data: RecoverAccessFooterData) {
    val textColor = colorResource(data.textColor)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(data.backgroundColor))
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = data.title,
            style = AppUtils.titleH3Style().copy(color = textColor),
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            text = data.subtitle,
            style = AppUtils.titleStyle().copy(color = textColor),
            textAlign = TextAlign.Center
        )
    }
}
