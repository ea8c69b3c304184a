/*
 * Renders the center tab as one lazy list driven by the view model's state and event flows. It
 * shows an optional diet card and an optional contact-error line, then the sections, then the
 * contacts. Taps on sections go to the NavAction handler, start ServicesActivity or ask the view
 * model for the diet. Taps on contacts start the intent built from their type. Once the sections
 * load, the list scrolls to the contacts. A dialog appears while either event flag is set.
 */
package app.center

import action.NavAction
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.NavActionHandler
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.CenterContactData
import com.zalnerix.common.entities.api.TypeContact
import com.zalnerix.common.entities.uimodel.customapp.CenterTabCustomizationType
import com.zalnerix.common.entities.uimodel.customapp.CenterTabSection
import com.zalnerix.services.ui.activities.ServicesActivity
import org.koin.androidx.compose.koinViewModel
import viewmodel.AppViewModel

/**
 * The center tab's root: today's diet card when the diet section asked for it (back returns to the
 * center), else the center's main and secondary sections and its contacts. A section opens its
 * screen through the NavAction hub (an external app its address); a contact starts its intent.
 */
@Composable
fun MyCenterScreen(viewModel: MyCenterViewModel = koinViewModel(), appViewModel: AppViewModel = koinViewModel()) {
    val context = LocalContext.current
    // Remembered, so the screen keeps one handler across recompositions; it is called like a
    // function with each NavAction.
    val onNavAction = remember { NavActionHandler(context, appViewModel) }
    val state by viewModel.state.collectAsState()
    val event by viewModel.event.collectAsState()
    val listState = rememberLazyListState()
    val row = Modifier.fillMaxWidth()
    // Back is taken over only while showContentView is true and then returns to the center;
    // otherwise back behaves as usual.
    BackHandler(enabled = state.showContentView) { viewModel.showCenter() }
    LazyColumn(Modifier.fillMaxSize().testTag("myCenter"), state = listState) {
        state.dietTodayData?.let { diet ->
            item {
                // A non-null errorCode shows the error text with that code; otherwise the line
                // shows current and total kcal.
                val text = diet.errorCode?.let { stringResource(R.string.txt_center_diet_error, it) }
                    ?: stringResource(R.string.txt_center_diet_today, diet.currentKcals, diet.totalKcals)
                Text(text, row.clickable { onNavAction(NavAction.OpenDiet(null)) }.padding(16.dp))
            }
        }
        if (state.isShowContactError) item { Text(stringResource(R.string.txt_center_contact_error), row.padding(16.dp)) }
        // Main sections come first, then secondary ones; a custom sectionName wins over the type's
        // label.
        items(state.mainSections + state.secondarySections) { section ->
            Text(section.sectionName ?: stringResource(section.sectionType.label()), row.clickable {
                when (section.sectionType) {
                    CenterTabCustomizationType.TIMETABLE -> onNavAction(NavAction.OpenTimetableBooking(null))
                    CenterTabCustomizationType.SERVICES -> context.startActivity(Intent(context, ServicesActivity::class.java))
                    // DIET does not navigate: it asks the view model to load today's diet, and the
                    // card appears once dietTodayData is set.
                    CenterTabCustomizationType.DIET -> viewModel.loadDietToday()
                    CenterTabCustomizationType.VIRTUALS -> onNavAction(NavAction.OpenDalvoTix)
                    // An external section without a URL does nothing when tapped.
                    CenterTabCustomizationType.EXTERNAL_APP -> section.urlNextScreen?.let { onNavAction(NavAction.OpenUrl(it)) }
                }
            }.padding(16.dp))
        }
        // The contacts heading shows only when there is at least one contact.
        if (state.centerContacts.isNotEmpty()) item { Text(stringResource(R.string.txt_contact), row.padding(16.dp)) }
        items(state.centerContacts) { contact ->
            Text(
                stringResource(contact.typeContact.label()) + ": " + contact.value(),
                row.clickable {
                    // A null intent leaves the tap with no effect, and when no app can handle the
                    // intent, the exception is swallowed.
                    contact.intent()?.let {
                        try {
                            context.startActivity(it)
                        } catch (e: ActivityNotFoundException) {
                        }
                    }
                }.padding(16.dp)
            )
        }
    }
    // Reruns when sectionsLoaded changes. The target index counts only sections, so with no diet
    // or error line, 3 sections scroll to item 3, the contacts heading; each of those lines shifts
    // the target one item earlier.
    LaunchedEffect(state.sectionsLoaded) {
        if (state.sectionsLoaded) listState.scrollToItem(state.mainSections.size + state.secondarySections.size)
    }
    // The contact dialog text wins when both flags are set; either button or dismissal calls
    // dismissDialog.
    if (event.showContactDialog || event.showDialogError) {
        AlertDialog(
            onDismissRequest = { viewModel.dismissDialog() },
            confirmButton = { TextButton({ viewModel.dismissDialog() }) { Text(stringResource(R.string.txt_ok)) } },
            text = {
                Text(stringResource(if (event.showContactDialog) R.string.txt_center_diet_contact else R.string.txt_generic_error_message))
            }
        )
    }
}

/**
 * EXTERNAL_APP reuses the web contact label.
 */
private fun CenterTabCustomizationType.label() = when (this) {
    CenterTabCustomizationType.TIMETABLE -> R.string.txt_center_section_timetable
    CenterTabCustomizationType.SERVICES -> R.string.txt_center_section_services
    CenterTabCustomizationType.DIET -> R.string.txt_center_section_diet
    CenterTabCustomizationType.VIRTUALS -> R.string.txt_center_section_virtuals
    CenterTabCustomizationType.EXTERNAL_APP -> R.string.txt_center_contact_web
}

/**
 * The three web-like contact types share one label.
 */
private fun TypeContact.label() = when (this) {
    TypeContact.CALL -> R.string.txt_center_contact_call
    TypeContact.LOCATION -> R.string.txt_center_contact_location
    TypeContact.SEND_EMAIL -> R.string.txt_center_contact_email
    TypeContact.WEBSITE, TypeContact.EXTERNAL_LINK, TypeContact.DATE_TECNICAL -> R.string.txt_center_contact_web
    TypeContact.FACEBOOK -> R.string.txt_center_contact_facebook
    TypeContact.INSTAGRAM -> R.string.txt_center_contact_instagram
}

/**
 * A null field becomes "" through orEmpty. A location with no name, or an empty one, shows "lat,
 * lng", for example "40.4, -3.7".
 */
private fun CenterContactData.value(): String = when (typeContact) {
    TypeContact.CALL -> phoneNumber
    TypeContact.LOCATION -> name?.takeIf { it.isNotEmpty() } ?: "$lat, $lng"
    TypeContact.SEND_EMAIL -> email
    TypeContact.WEBSITE, TypeContact.EXTERNAL_LINK -> urlSite
    TypeContact.DATE_TECNICAL -> name
    TypeContact.FACEBOOK -> facebook
    TypeContact.INSTAGRAM -> instagram
}.orEmpty()

/** The call, the map at the center's place, an e-mail to it, or its page. */
private fun CenterContactData.intent(): Intent? = when (typeContact) {
    TypeContact.CALL -> Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
    // A geo URI centred on lat,lng with a pin labelled by the encoded name, so "Gym A" is sent as
    // "Gym%20A".
    TypeContact.LOCATION -> Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lng?q=$lat,$lng(${Uri.encode(name.orEmpty())})"))
    TypeContact.SEND_EMAIL -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
    TypeContact.WEBSITE, TypeContact.EXTERNAL_LINK -> Intent(Intent.ACTION_VIEW, Uri.parse(urlSite))
    TypeContact.FACEBOOK -> Intent(Intent.ACTION_VIEW, Uri.parse(facebook))
    TypeContact.INSTAGRAM -> Intent(Intent.ACTION_VIEW, Uri.parse(instagram))
    // DATE_TECNICAL has no action, so its row only shows text.
    TypeContact.DATE_TECNICAL -> null
}
