/*
 * Renders a scrollable detail screen for one booked activity: a top bar whose navigation icon
 * calls closeActivity, a cropped photo, the activity name, a card with date, start time and
 * duration, and a two-tab switch. The selected tab index and the note text live in remembered
 * state inside this composable, so they survive recomposition but are never handed back to the
 * caller. Tab 0 shows an editable note field, and any other index shows a details label with
 * static text.
 */
package app.ui.activitydetail

import app.ui.util.AppUtils.bodyTextStyle
import app.ui.util.AppUtils.captionTextStyle
import app.ui.util.AppUtils.cardTitleTextStyle
import app.ui.util.AppUtils.sectionLabelTextStyle
import app.ui.util.AppUtils.titleTextStyle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.training.BookedActivity
import calendar2.ActivityInfoRow
import app.editparameter.ActivityInfoType
import app.ui.util.RecoverAccessDivider as DividerLine
import app.exercise.ui.RecoverAccessTextField
import app.exercise.ui.RecoverAccessTopBarConfig
import tabs.ProfileTabRow
import app.exercise.ui.TopAppBar

@Composable
fun showActivityDetail(
    titleText: Int,
    bookedActivity: BookedActivity,
    activityId: Long,
    screenId: Long,
    closeActivity: () -> Unit
){
    // Index of the selected tab, starting at 0 so the observations tab shows first; ProfileTabRow
    // writes it through onTabSelected and the branch further down reads it.
    val currentChar = remember { mutableStateOf(0) }
    // The member's note, typed in the observations tab.
    val note = remember { mutableStateOf("") }
    // Each pair is a tab label plus a Boolean handed to ProfileTabRow; order matters because index
    // 0 must be the observations label to match the branch that shows the note field.
    val tabs = listOf(
        stringResource(id = R.string.txt_observations_label) to true,
        stringResource(id = R.string.txt_details) to true
    )
    // verticalScroll lets the whole stack scroll as one, since the 204 dp image, the card and the
    // tab content together can exceed the screen height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white))
            .verticalScroll(rememberScrollState())
    ) {
        TopAppBar(
            RecoverAccessTopBarConfig(
                title = stringResource(id = R.string.txt_details),
                hasNavigationIcon = true,
                onClickNavigation = closeActivity,
                colorNav = colorResource(id = R.color.white)
            )
        )
        // Coil loads activityPhoto asynchronously; Crop fills the full width and 204 dp height,
        // trimming whichever sides overflow the photo's aspect ratio.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(bookedActivity.activityPhoto)
                .build(),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth().height(204.dp),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = bookedActivity.activityName,
            modifier = Modifier.padding(start = 16.dp, bottom = 32.dp),
            style = titleTextStyle()
        )
        // The clip rounds the gray background to 4 dp corners, and the inner column paints the
        // same gray so the card reads as one block.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(colorResource(id = R.color.gray))
        ) {
            Column(
                modifier = Modifier
                    .background(colorResource(id = R.color.gray), RectangleShape)
                    .padding(16.dp)
            ) {
                // titleText is a string resource id resolved here, so callers pass an R.string
                // value rather than text.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(id = titleText),
                        modifier = Modifier.padding(bottom = 16.dp),
                        style = cardTitleTextStyle()
                    )
                }
                DividerLine()
                ActivityInfoRow(
                    Modifier.padding(top = 8.dp),
                    ActivityInfoType.DATE,
                    bookedActivity.dateProgram
                )
                ActivityInfoRow(
                    Modifier.padding(top = 8.dp),
                    ActivityInfoType.HOUR,
                    bookedActivity.timeStart
                )
                // Duration gets a literal " min" suffix, so a duration of 45 shows as "45 min";
                // date and start time are passed through unformatted.
                ActivityInfoRow(
                    Modifier.padding(top = 8.dp),
                    ActivityInfoType.DURATION,
                    "${bookedActivity.duration} min"
                )
            }
        }
        Spacer(modifier = Modifier.height(32.dp))
        ProfileTabRow(
            modifier = Modifier.padding(horizontal = 16.dp),
            tabs = tabs,
            selected = currentChar.value,
            backgroundColor = colorResource(id = R.color.corporate_color),
            onTabSelected = { selectedIndex ->
                currentChar.value = selectedIndex
            }
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Any index other than 0 falls to the else branch, so with these two tabs index 1 shows
        // the details view.
        if(currentChar.value == 0) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.txt_your_note),
                    style = sectionLabelTextStyle()
                )
                // The field is controlled: its text comes from note and each edit replaces
                // note.value through callback, so typed text exists only in this composable's
                // state.
                RecoverAccessTextField(
                    modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                    value = note.value,
                    isError = false,
                    callback = { note.value = it },
                )
                Row(
                    modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.txt_max_characters_observations),
                        modifier = Modifier.padding(start = 8.dp),
                        style = captionTextStyle()
                    )
                    // The weighted spacer takes the remaining row width, keeping the caption at
                    // the start.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        } else {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.txt_details),
                    style = sectionLabelTextStyle()
                )
                // This branch shows a fixed resource text and reads nothing from bookedActivity.
                Text(
                    text = stringResource(id = R.string.txt_activity_not_description),
                    modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                    style = bodyTextStyle()
                )
            }
        }
        // Leaves 48 dp of blank space below the tab content at the end of the scroll.
        Spacer(modifier = Modifier.height(48.dp))
    }
}
