package app.rewards

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.util.AppUtils

/** A value ([title]) over its label ([subtitle]), with a divider below unless [showDivider] is false. */
@Composable
fun RenderDetailItem(modifier: Modifier, title: String, subtitle: String, showDivider: Boolean = true) {
    Column(modifier = modifier) {
        Text(text = title, style = AppUtils.valueTextStyle())
        Text(text = subtitle, style = AppUtils.bodyGrayStyle())
        if (showDivider) Divider()
    }
}
