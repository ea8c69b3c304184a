/*
 * Draws the diary tab's home as one lazy list, fed by three view models' live data and by
 * AppViewModel's brand colour. The ad and the last weight sections appear only once their live
 * data hold a value. The training plan, assistant progress and chat cards always show. Each card
 * hands its navigation back through onNavAction rather than navigating itself. On each resume the
 * view models are asked to reload, which updates the observed states and recomposes the list.
 */
package home

import action.NavAction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Badge
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.diary.legacy.AdsViewModel
import app.diary.legacy.LegacyAccessChatDiaryViewModel
import app.diary.legacy.LegacyLastWeightViewModel
import app.assistant.AssistantProgressContent
import app.diary.legacy.hasNewMessages
import app.diary.legacy.requestAds
import app.diary.legacy.requestLastWeightData
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.customapp.HomeTabSection
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import org.koin.androidx.compose.koinViewModel
import ui.home.showHomeTabSection
import viewmodel.AppViewModel

/**
 * The diary tab's home: the center's ad (once per ad), the training plan (ui.home's section:
 * plan, assigned workout, assigned program or the choice of one), the assistant's progress, the last weight and the
 * chat with its new-messages badge, each asking [onNavAction] to open what it leads to. All are
 * asked for again each time the tab resumes.
 */
@Composable
fun TabHomeContent(
    viewModel: AppViewModel,
    onNavAction: (NavAction) -> Unit,
    adsViewModel: AdsViewModel = koinViewModel(),
    lastWeightViewModel: LegacyLastWeightViewModel = koinViewModel(),
    chatViewModel: LegacyAccessChatDiaryViewModel = koinViewModel()
) {
    // observeAsState with no initial value starts at null, so the ad and weight sections stay
    // hidden until a first value arrives.
    val ad by adsViewModel.ads.observeAsState()
    val currentWeight by lastWeightViewModel.currentWeight.observeAsState()
    // Starts at false, so the chat badge is hidden before the first answer.
    val hasNewMessages by chatViewModel.hasNewMessages.observeAsState(false)

    LazyColumn(modifier = Modifier.fillMaxSize()) {
        ad?.let { shownAd ->
            item {
                // Keyed on the ad's id, the save runs when the item enters composition with that
                // ad, not on every recomposition. A different id launches it again.
                LaunchedEffect(shownAd.id) { adsViewModel.adsRepository.saveShownAd(shownAd.id) }
                // If an ad has no url, the card still takes the tap but nothing opens.
                SectionCard(onClick = { shownAd.url?.let { onNavAction(NavAction.OpenUrl(it)) } }) {
                    Text(shownAd.title, style = AppUtils.primaryTextStyle())
                    shownAd.description?.let { Text(it, style = AppUtils.bodyTextStyle()) }
                }
            }
        }
        item {
            // The brand colour's ARGB Int is masked to 32 unsigned bits. A negative Int such as
            // 0xFF112233 (-15654349) therefore becomes the Long 0xFF112233L rather than a
            // sign-extended negative Long.
            showHomeTabSection(
                section = HomeTabSection(
                    name = stringResource(R.string.txt_diary_training_plan),
                    cardTitle = stringResource(R.string.txt_diary_no_training_plan),
                    button1Text = stringResource(R.string.btn_diary_choose_workout)
                ),
                colorChallenge = viewModel.theme.brandColor.value().toLong() and 0xFFFFFFFFL,
                contentColor = 0xFFFFFFFF,
                navToWorkoutAssigned = { onNavAction(NavAction.OpenWorkoutDetail(it)) },
                navToProgramAssigned = { onNavAction(NavAction.OpenProgram(it)) },
                navToRoutineAssigned = { onNavAction(NavAction.OpenTraining) },
                onClickGoToSelectWorkout = { onNavAction(NavAction.OpenSelfAssignedWorkouts) }
            )
        }
        item {
            AssistantProgressContent(onClickAssistant = { onNavAction(NavAction.OpenBraveVan) })
        }
        // The weight card is added only when a current weight has been loaded.
        currentWeight?.let { weight ->
            item {
                SectionCard(onClick = { onNavAction(NavAction.OpenManualWeight) }) {
                    Text(stringResource(R.string.txt_diary_last_weight), style = AppUtils.bodyTextStyle())
                    // The weight's toString output is placed into the formatted string resource.
                    Text(stringResource(R.string.txt_diary_weight_kg, weight.weight.toString()), style = AppUtils.primaryTextStyle())
                }
            }
        }
        item {
            SectionCard(onClick = { onNavAction(NavAction.OpenChat) }) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.txt_diary_chat), style = AppUtils.bodyTextStyle())
                    // The observed value is nullable, so it is compared with true.
                    if (hasNewMessages == true) {
                        Badge(modifier = Modifier.padding(start = 8.dp), backgroundColor = colorResource(R.color.status_red)) {
                            Text(stringResource(R.string.txt_diary_new_messages), color = Color.White)
                        }
                    }
                }
            }
        }
    }

    // Only ON_RESUME is acted on, so the three requests run each time the tab comes back to the
    // foreground.
    LifecycleEffect { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            adsViewModel.requestAds()
            lastWeightViewModel.requestLastWeightData()
            chatViewModel.hasNewMessages()
        }
    }
}

/**
 * A full-width card with 16dp margins at the start, top and end but none at the bottom.
 * Consecutive cards are therefore spaced by their top margin alone, and the whole card is
 * clickable.
 */
@Composable
private fun SectionCard(onClick: () -> Unit, content: @Composable () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .clickable(onClick = onClick)
    ) {
        // Stacks the card's content vertically inside 16dp of padding.
        Column(modifier = Modifier.padding(16.dp)) {
            content()
        }
    }
}
