/*
 * Renders a scrollable detail view for one workout event: a header image with an optional play
 * button, the title, a two-tab selector, and the content for the selected tab. The selected tab
 * index lives in remembered state that ActivityDetailContent reads and updates through
 * onTabChange. Index 0 shows a details card and an observations editor; any other index shows the
 * description and technician note. Observation edits are kept in local state for the character
 * counter and passed to the caller through onObservationsChange, while taps on the edit card go to
 * onEditClick. With a null event, text falls back to empty strings and the image to
 * customWorkoutPhoto.
 */
package app.workout.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.util.NumberUtils
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.workout.program.VirtualEventType
import app.browser.openUrl
import app.workout.ui.ActivityDetailContent
import app.exercise.ui.RecoverAccessTextField
import app.restTime.ParameterCard
import app.parameters.ParameterRow
import app.ui.util.AppUtils
import app.workout.model.WorkoutEventData

@Composable
fun ActivityDetailScreen(
    paddingValues: PaddingValues,
    isEditable: Boolean,
    event: WorkoutEventData?,
    color: Long,
    customWorkoutPhoto: String,
    onObservationsChange: ((String) -> Unit)? = null,
    onEditClick: (() -> Unit)? = null
) {
    // Holds the selected tab index despite its name; starting at 0 means the details tab is shown
    // first.
    val observationLenghInserted = remember {
        mutableStateOf(0)
    }
    // Local copy of the observations text that drives the character counter, seeded once from the
    // event; remember has no key, so a later change to event does not reseed it.
    val observations = remember {
        mutableStateOf(event?.observations ?: "")
    }
    // Read here because the clickable lambda below runs outside composition, where
    // LocalContext.current cannot be read.
    val context = LocalContext.current
    // Padding comes before fillMaxSize and verticalScroll, so the caller's insets stay outside the
    // scrolling area.
    val verticalScroll = Modifier
        .padding(paddingValues)
        .fillMaxSize()
        .verticalScroll(rememberScrollState())

    Column(verticalScroll.background(Color.White)) {
        Box {
            // Live events show the event image; otherwise the event photo, falling back to the custom workout photo
            val photoResource = if (event?.virtualEventType?.id == VirtualEventType.LIVE.id) {
                event?.image?.url
            } else {
                event?.photoUrl
            }
            // When photoResource is null, customWorkoutPhoto is loaded instead; Crop fills the
            // fixed 204 dp band, and the LightGray background shows behind it until an image is
            // drawn.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(photoResource ?: customWorkoutPhoto)
                    .build(),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(204.dp)
                    .background(Color.LightGray),
                contentScale = ContentScale.Crop
            )
            // The play button needs both a non-blank video URL and an editable screen;
            // isNullOrBlank treats a null event as having no video.
            if (!event?.videoUrl.isNullOrBlank() && isEditable) {
                Image(
                    painter = painterResource(id = R.drawable.ic_play),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.Center)
                        .clickable {
                            // Opens the video URL through openUrl with the context captured above,
                            // passing the color through NumberUtils.T first.
                            openUrl(NumberUtils.T(color), context, event?.videoUrl)
                        }
                )
            }
        }

        Text(
            event?.title ?: "", Modifier.padding(top = 32.dp, bottom = 24.dp).padding(horizontal = 16.dp), style =
            AppUtils.captionTextStyle()
        )

        // The order of this list fixes the meaning of the index tested below: the first label maps
        // to 0 and the details branch, the second to 1 and the description branch. The Boolean is
        // true for both tabs.
        val tabs = listOf(
            Pair(
                stringResource(id = R.string.txt_activity_data),
                true
            ),
            Pair(
                stringResource(id = R.string.txt_activity_des),
                true
            )
        )
        // A tap reported through onTabChange writes the new index into state, which recomposes
        // this screen with the other branch.
        ActivityDetailContent(
            tabRow = null,
            tabs = tabs,
            tabValue = observationLenghInserted?.value ?: 0,
            onTabChange = { onTabSelected: Int ->
                observationLenghInserted.value = onTabSelected
            },
            selectedGradient = color
        )
        // Only index 0 selects the details branch; every other value falls to the else branch.
        if (observationLenghInserted?.value == 0) {
            // The edit circle is visible only when isEditable; both card callbacks forward to
            // onEditClick and do nothing when it is null.
            ParameterCard(
                Modifier.padding(top = 24.dp).padding(horizontal = 16.dp),
                label = stringResource(id = R.string.txt_details),
                painter = painterResource(id = R.drawable.ic_edit),
                circleColor = color,
                isCircleVisible = isEditable,
                onbottombarClick = {
                    onEditClick?.invoke()
                },
                onRefreshDataClick = {
                    onEditClick?.invoke()
                }
            ) {
                // Each row takes a value, a label and an empty third argument; missing event
                // fields show as empty strings.
                ParameterRow(
                    Modifier.padding(vertical = 4.dp),
                    event?.date ?: "",
                    stringResource(id = R.string.txt_date_label),
                    ""
                )
                ParameterRow(
                    Modifier.padding(vertical = 4.dp),
                    event?.hour ?: "",
                    stringResource(id = R.string.txt_hour_label),
                    ""
                )
                ParameterRow(
                    Modifier.padding(vertical = 4.dp),
                    event?.duration ?: "",
                    stringResource(id = R.string.txt_dutation),
                    ""
                )
                // The distance row appears only when hasDistance is true. The formatted
                // distanceInUnit is always shown, but the unit abbreviation stays blank when
                // distance is null or 0.0: for example, 0.0 gives the number with no unit, while
                // 5.0 adds the string resource for distanceUnit.abbreviation.
                if (event != null && event.hasDistance) {
                    val mddistance = NumberUtils.format(event.distanceInUnit)
                    ParameterRow(
                        Modifier.padding(vertical = 4.dp),
                        mddistance,
                        stringResource(id = R.string.txt_distance_label),
                        if (event.distance == null || event.distance == 0.0) "" else stringResource(id = event.distanceUnit.abbreviation)
                    )
                }
            }
            Column(
                modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                Spacer(Modifier.height(24.dp))
                Text(
                    stringResource(R.string.txt_annotations_label),
                    style = AppUtils.captionGrayStyle(),
                )

                // Maximum number of characters allowed in the observations
                val MAX_CHARACTERS_OBSERVATIONS = 500

                // An edit that would exceed 500 characters is dropped whole rather than trimmed,
                // so a paste reaching 501 characters leaves both the local state and the caller
                // unchanged. Accepted text updates local state first and then notifies the caller.
                RecoverAccessTextField(
                    modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                    value = event?.observations ?: "",
                    enabled = isEditable,
                    singleLine = false,
                    onValueChange = { newText ->
                        if (newText.length <= MAX_CHARACTERS_OBSERVATIONS) {
                            observations.value = newText
                            onObservationsChange?.invoke(newText)
                        }
                    }
                )

                Row(
                    modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(R.string.txt_max_characters_observations),
                        modifier = Modifier.padding(start = 8.dp),
                        style = AppUtils.smallGrayStyle()
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The counter is hidden while the local text is blank, so whitespace-only text
                    // shows no count; 120 characters reads "120 / 500".
                    if (observations.value.isNotBlank()) {
                        Text(
                            "${observations.value.length} / $MAX_CHARACTERS_OBSERVATIONS",
                            modifier = Modifier.padding(end = 8.dp),
                            style = AppUtils.smallGrayStyle()
                        )
                    }
                }
            }
        } else {
            // The description section renders only for non-blank text; a null event counts as
            // blank.
            if (!event?.description.isNullOrBlank()) {
                Column(
                    modifier = Modifier.padding(top = 24.dp).padding(horizontal = 16.dp)
                ) {
                    Text(
                        stringResource(R.string.txt_exercise_description),
                        style = AppUtils.subtitleTextStyle()
                    )
                    Text(
                        event?.description ?: "",
                        modifier = Modifier.padding(top = 16.dp),
                        style = AppUtils.bodyTextStyle()
                    )
                    Spacer(Modifier.padding(bottom = 8.dp))
                }
            }
            // The technician note follows the same rule independently of the description, so
            // either section, both or neither may appear.
            if (!event?.technicianNote.isNullOrBlank()) {
                Column(
                    modifier = Modifier.padding(top = 24.dp).padding(horizontal = 16.dp)
                ) {
                    Text(
                        stringResource(R.string.txt_technician_note),
                        style = AppUtils.subtitleTextStyle()
                    )
                    Text(
                        event?.technicianNote ?: "",
                        modifier = Modifier.padding(top = 16.dp),
                        style = AppUtils.bodyTextStyle()
                    )
                }
            }
        }
        // Adds 100 dp of empty space after the last section at the bottom of the scroll.
        Spacer(Modifier.height(100.dp))
    }
}
