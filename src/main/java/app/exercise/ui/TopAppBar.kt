/*
 * Draws a Material top app bar from a RecoverAccessTopBarConfig, split into three weighted slots:
 * an optional back button, a centred title and the right-hand content. The config supplies the
 * colours, the title text, the two click callbacks and the flags that decide which buttons appear.
 * The config's menuIconContent is a composable lambda run in the right slot's RowScope. Both icons
 * share one tint taken from the config's colour resource id.
 */
package app.exercise.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.proyecto.gymbody.tgcustom.R
import app.ui.util.AppUtils.titleTextStyle

/**
 * Null config fields fall back to defaults: gray background, dark icons and an empty title. The
 * back arrow and the close icon show only when the config asks for them.
 */
@Composable
fun TopAppBar(
    config: RecoverAccessTopBarConfig,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    modifier: Modifier=Modifier
) {
    // The fully qualified name calls the material bar, since this function shares its name.
    androidx.compose.material.TopAppBar(
        modifier = modifier
            .fillMaxWidth(),
        backgroundColor = config.colorNav ?: colorResource(R.color.gray),
        elevation = elevation){
        // colorFilter is a colour resource id, not a Color, so it must be resolved through
        // colorResource.
        val tint = colorResource(config.colorFilter ?: R.color.corporate_text_color)
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ){
            // The left and right slots both have weight 1 and the title has weight 6, so on a
            // 400dp bar they get 50dp, 300dp and 50dp. Equal side slots keep the title centred
            // even when only one side has an icon.
            Row(
                modifier = Modifier.weight(1f)
            ){
                // The 16dp spacer stays even without the back button, matching the trailing spacer
                // on the right.
                Spacer(modifier = Modifier.size(16.dp))
                if (config.hasNavigationIcon) IconButton(
                    onClick = { config.onClickNavigation() }
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_back),
                        contentDescription = null,
                        tint = tint
                    )
                }
            }
            // Two lines with an ellipsis cap the title's height. A long title cannot push the side
            // slots because its width is fixed by weight.
            Text(
                text = config.title?:"",
                modifier = Modifier.padding(horizontal = 16.dp).weight(6f),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = titleTextStyle())
            // Invoking menuIconContent returns Unit, which is non-null, so the elvis falls through
            // only when menuIconContent is null. The trailing spacer is added in both cases.
            Row(
                modifier = Modifier.weight(1f)
            ){
                // Custom right content replaces the default close button
                config.menuIconContent?.invoke(this) ?: if (config.hasActions) IconButton(
                    onClick = { config.onActions() }
                ) {
                    // Shares the back arrow's tint but is pinned to 24dp, while the back icon
                    // keeps its drawable's own size.
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp),
                        tint = tint
                    )
                } else Unit
                // This spacer comes after the custom or close content, so a custom lambda cannot
                // remove it.
                Spacer(modifier = Modifier.size(16.dp))
            }
        }
    }
}
