/*
 * Compose cards for configured items: a plain image card, an action card built from
 * ConfigItemCardData with an optional status circle and a button, a standalone accent button, and
 * a loading placeholder. Images load through Coil's AsyncImage from whatever model is passed.
 * Accent colours arrive as Long and go through Color(Long), which reads them as ARGB, so an opaque
 * colour needs its alpha byte, as in 0xFF2196F3.
 */
package app.exercise.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.util.AppUtils
import coil.compose.AsyncImage
import ui.ClickableCard

/** A card with an image, a title and a subtitle, shown when there is nothing else to show. */
@Composable
fun ConfigItemCard(
    urlImage: Any?,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
) {
    // onClick is empty, so the card has the clickable card's look but no action on tap.
    ClickableCard(modifier = modifier.fillMaxWidth(), onClick = {}, elevation = 5.dp) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Crop fills the 140 dp band edge to edge and cuts off whatever overflows.
            AsyncImage(
                model = urlImage,
                contentDescription = null,
                modifier = Modifier.height(140.dp).fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
            // Titles longer than two lines end in an ellipsis; the subtitle below has no line
            // limit.
            Text(title, modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp), maxLines = 2,
                overflow = TextOverflow.Ellipsis, style = AppUtils.titleH4GrayStyle())
            Text(subtitle, modifier = Modifier.padding(16.dp), style = AppUtils.subtitleStyle())
        }
    }
}

/**
 * A card of an assigned item: its image over the background image, with the status circle on it,
 * then the title, the subtitle and a button in the accent colour. The card and its button share
 * onClick.
 */
@Composable
fun ConfigItemCardAction(
    data: ConfigItemCardData,
    modifier: Modifier = Modifier,
    colorChallenge: Long,
    onClick: () -> Unit,
) {
    ClickableCard(modifier = modifier.fillMaxWidth(), onClick = onClick, elevation = 5.dp) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Children of the Box stack in order (background, item image, circle), each later one
            // drawn on top.
            Box(modifier = Modifier.height(140.dp).fillMaxWidth()) {
                // With no background image, only the item image is drawn.
                data.backgroundImage?.let {
                    AsyncImage(model = it, contentDescription = null, modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop)
                }
                AsyncImage(model = data.image, contentDescription = null, modifier = Modifier.fillMaxSize(),
                    contentScale = if (data.backgroundImage == null) ContentScale.Crop else ContentScale.Fit)
                if (data.hasCircleStatus) {
                    // The circle is 64 dp, 8 dp in from the top-right corner, filled with the
                    // accent colour and holding centred white text.
                    Box(
                        modifier = Modifier.align(Alignment.TopEnd).padding(8.dp).size(64.dp)
                            .background(Color(colorChallenge), CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(data.circleStatusText, color = Color.White, textAlign = TextAlign.Center,
                            style = AppUtils.subtitleStyle())
                    }
                }
            }
            Text(data.title, modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp), maxLines = 2,
                overflow = TextOverflow.Ellipsis, style = AppUtils.titleH4GrayStyle())
            // The subtitle has no line limit, so a long one makes the card taller.
            Text(data.subtitle, modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                style = AppUtils.subtitleStyle())
            // The button keeps its own width at the row's start, since a Row does not stretch its
            // children.
            Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Button(
                    onClick = onClick,
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(colorChallenge), contentColor = Color.White)
                ) {
                    Text(data.buttonText)
                }
            }
        }
    }
}

/** A full-width button in the accent colour (colorChallenge) with its text in contentColor. */
@Composable
fun ConfigItemButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    colorChallenge: Long,
    contentColor: Long,
) {
    // Same shape as the action card's button; both colours are read as ARGB Longs.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color(colorChallenge), contentColor = Color(contentColor))
    ) {
        Text(text)
    }
}

/** The card's place while its data loads: a spinner in the accent colour. */
@Composable
fun ConfigItemLoading(color: Long) {
    // Uses the same 140 dp height as the cards' image band, with the spinner centred in it.
    Box(modifier = Modifier.fillMaxWidth().height(140.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = Color(color))
    }
}
