/*
 * Turns each NavAction event into an Android navigation step, using the context passed at
 * construction and reading flags and theme values from AppViewModel. The class is itself a
 * (NavAction) -> Unit function, so an instance can be handed straight to a UI as its navigation
 * callback, and invoke does all the dispatch in one when over the action type. Most branches start
 * an Activity, some attaching extras under fixed keys, while a few send broadcast intents instead.
 * The rewards branches first check whether rewards are enabled and fall back to the tutorial when
 * they are not.
 */
package app.navigation

import action.NavAction
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.zalnerix.chat.ui.activities.ScheduledVideoCallActivity
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutDestination
import com.zalnerix.common.ui.activities.WebViewActivity
import com.zalnerix.diet.ui.activities.DietActivity
import com.zalnerix.facerecognition.ui.activities.FaceRecognitionActivity
import com.zalnerix.health.ui.activities.ManualRegisterWeightActivity
import com.zalnerix.health.ui.activities.RegisterWeightActivity
import com.zalnerix.bravevan.ui.activities.BraveVanActivity
import com.zalnerix.notifications.activity.NotificationHistoryActivity
import com.zalnerix.qr.ui.QrActivity
import com.zalnerix.questionnaires.ui.activities.QuestionnairesActivity
import com.zalnerix.rewards.activities.RewardsActivity
import com.zalnerix.rewards.activities.RewardsRequestedActivity
import com.zalnerix.services.ui.activities.NavDetailsServicesActivity
import com.zalnerix.settings.ui.SettingsActivity
import com.zalnerix.timetablebooking.ui.activities.TimetableBookingActivity
import com.zalnerix.training.trainingsession.activity.TrainingActivity
import com.zalnerix.dalvotix.ui.activity.DalvoTixActivity
import com.zalnerix.wallet.activity.WalletComposeActivity
import com.zalnerix.workout.activities.CreateWorkoutActivity
import com.zalnerix.workout.activities.ProgramsActivity
import com.zalnerix.workout.activities.SeeWorkoutActivity
import com.zalnerix.workout.activities.SelfAssignedWorkoutListActivity
import launcher.ActivityStarter
import rewards.RewardsRoutes
import viewmodel.AppViewModel

/** Bridges [NavAction] events to existing Activity navigation. */
class NavActionHandler(
    private val context: Context,
    private val viewModel: AppViewModel,
) : (NavAction) -> Unit {
    /**
     * Each call handles one action and returns once the intent is dispatched; nothing is stored
     * between calls, so the same instance can be reused for every event.
     */
    override fun invoke(action: NavAction) {
        when (action) {
            is NavAction.OpenRewardsTutorial -> openRewardsTutorial(context, action.openBeforeRewards)
            is NavAction.OpenUrl -> {
                // This is a plain substring match, so any URL with this text anywhere, even inside
                // a query string, leaves the app through an ACTION_VIEW intent that the system
                // resolves to an outside handler; every other URL stays in the in-app
                // WebViewActivity.
                if (action.url.contains("onelink.to")) {
                    val browserIntent = Intent(Intent.ACTION_VIEW)
                    browserIntent.data = Uri.parse(action.url)
                    context.startActivity(browserIntent)
                } else {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("URL_CUSTOM", action.url)
                    // The brand color is read from the view model when the action is handled, not
                    // when the handler is built, so the web view gets the value current at click
                    // time.
                    intent.putExtra("CUSTOM_COLOR", viewModel.theme.brandColor.value())
                    context.startActivity(intent)
                }
            }

            // These branches pass only the target class to ActivityStarter, so this handler
            // attaches no extras for them.
            NavAction.OpenQrScanner -> ActivityStarter.start(context, QrActivity::class.java)
            NavAction.OpenSettings -> ActivityStarter.start(context, SettingsActivity::class.java)
            NavAction.OpenWallet -> ActivityStarter.start(context, WalletComposeActivity::class.java)
            NavAction.OpenRewards -> {
                // When rewards are disabled the user gets the tutorial with openBeforeRewards set
                // to true instead of the rewards screen; the same fallback repeats in the two
                // rewards branches below.
                if (viewModel.isRewardsEnabled()) {
                    val rewardsActivity = Intent(context, RewardsActivity::class.java)
                    // The specificNavigation extra carries the rewards route from RewardsRoutes,
                    // while OpenRewardsDefault below sends an empty string under the same key.
                    rewardsActivity.putExtra("specificNavigation", RewardsRoutes.rewards.route)
                    context.startActivity(rewardsActivity)
                } else {
                    openRewardsTutorial(context, true)
                }
            }

            NavAction.OpenRewardsDefault -> {
                if (viewModel.isRewardsEnabled()) {
                    val rewardsActivity = Intent(context, RewardsActivity::class.java)
                    rewardsActivity.putExtra("specificNavigation", "")
                    context.startActivity(rewardsActivity)
                } else {
                    openRewardsTutorial(context, true)
                }
            }

            is NavAction.OpenRewardRequested -> {
                if (viewModel.isRewardsEnabled()) {
                    val rewardsRequested = Intent(context, RewardsRequestedActivity::class.java)
                    rewardsRequested.putExtra("rewardRequestedNavKey", action.navKey)
                    context.startActivity(rewardsRequested)
                } else {
                    openRewardsTutorial(context, true)
                }
            }

            NavAction.OpenBraveVan -> {
                val assistantActivity = Intent(context, BraveVanActivity::class.java)
                // A new default BraveVanConfigData is built on every launch. Nothing is
                // taken from the action.
                assistantActivity.putExtra("inductionConfigData", BraveVanConfigData())
                context.startActivity(assistantActivity)
            }

            NavAction.OpenCreateWorkout -> {
                ActivityStarter.start(context, CreateWorkoutActivity::class.java)
            }

            is NavAction.OpenWorkoutDetail -> {
                val intent = Intent(context, SeeWorkoutActivity::class.java)
                intent.putExtra("workoutId", action.workoutId)
                // The destination is always WORKOUT_ASSIGNED, whatever workout id arrives, so this
                // branch never opens a workout under another WorkoutDestination.
                intent.putExtra("destination", WorkoutDestination.WORKOUT_ASSIGNED.id)
                context.startActivity(intent)
            }

            NavAction.OpenTraining -> {
                // OpenTraining and OpenTrainingSession further down make the same call with
                // TrainingActivity, so both actions lead to the same screen.
                ActivityStarter.start(context, TrainingActivity::class.java)
            }

            is NavAction.OpenProgram -> {
                val intent = Intent(context, ProgramsActivity::class.java)
                intent.putExtra("programId", action.programId)
                context.startActivity(intent)
            }

            NavAction.OpenManualWeight -> {
                ActivityStarter.start(context, ManualRegisterWeightActivity::class.java)
            }

            NavAction.OpenRegisterWeight -> {
                ActivityStarter.start(context, RegisterWeightActivity::class.java)
            }

            is NavAction.OpenTimetableBooking -> {
                val timetableBookingActivity = Intent(context, TimetableBookingActivity::class.java)
                // The booking action goes under timetableBookingAction here, while OpenServices
                // and OpenVideoCall put theirs under bookingAction.
                timetableBookingActivity.putExtra("timetableBookingAction", action.bookingAction)
                context.startActivity(timetableBookingActivity)
            }

            is NavAction.OpenBraveVanWithConfig -> {
                val assistantActivity = Intent(context, BraveVanActivity::class.java)
                // The assistant is opened without any config data.
                assistantActivity.putExtra("inductionConfigData", null as Parcelable?)
                context.startActivity(assistantActivity)
            }

            is NavAction.OpenServices -> {
                val activity = Intent(context, NavDetailsServicesActivity::class.java)
                activity.putExtra("bookingAction", action.bookingAction)
                context.startActivity(activity)
            }

            NavAction.OpenFaceRecognition -> {
                ActivityStarter.start(context, FaceRecognitionActivity::class.java)
            }

            NavAction.OpenDalvoTix -> {
                ActivityStarter.start(context, DalvoTixActivity::class.java)
            }

            NavAction.OpenChat -> {
                // Instead of starting an Activity, this branch and the shop, profile and contact
                // branches send an implicit broadcast carrying only an action string, leaving
                // navigation to whatever receiver is registered for it; if none is registered,
                // nothing happens.
                val intent = Intent("com.Intelinova.TgApp.NAV_TO_CHAT")
                context.sendBroadcast(intent)
            }

            NavAction.OpenTrainingSession -> {
                ActivityStarter.start(context, TrainingActivity::class.java)
            }

            NavAction.OpenSelfAssignedWorkouts -> {
                ActivityStarter.start(context, SelfAssignedWorkoutListActivity::class.java)
            }

            NavAction.OpenProfile -> {
                val intent = Intent("com.Intelinova.TgApp.NAV_TO_PROFILE")
                context.sendBroadcast(intent)
            }

            NavAction.OpenQuestionnaires -> {
                ActivityStarter.start(context, QuestionnairesActivity::class.java)
            }

            NavAction.OpenShop -> {
                val shopIntent = Intent("com.Intelinova.TgApp.NAV_TO_SHOP")
                context.sendBroadcast(shopIntent)
            }

            NavAction.OpenNotificationHistory -> {
                val activity = Intent(context, NotificationHistoryActivity::class.java)
                // The history screen always gets the same fixed pair, -1 for idPush and null for
                // message, and nothing from the action.
                Bundle().apply {
                    putInt("idPush", -1)
                    putString("message", null)
                }.let {
                    activity.putExtras(it)
                    context.startActivity(activity)
                }
            }

            is NavAction.OpenDiet -> {
                val intent = Intent(context, DietActivity::class.java)
                Bundle().apply {
                    // The diet day is wrapped in a Bundle and merged with putExtras, which puts it
                    // at the top level of the intent's extras, so it can be read by the dietDay
                    // key just like a value added with putExtra.
                    putParcelable("dietDay", action.dietDay)
                }.let {
                    intent.putExtras(it)
                    context.startActivity(intent)
                }
            }

            NavAction.OpenContact -> {
                val intent = Intent("com.Intelinova.TgApp.SCROLL_TO_CONTACT")
                context.sendBroadcast(intent)
            }

            is NavAction.OpenVideoCall -> {
                val callIntent = Intent(context, ScheduledVideoCallActivity::class.java)
                Bundle().apply {
                    // Same Bundle-then-putExtras pattern as OpenDiet, with the booking action
                    // under bookingAction, the key OpenServices also uses.
                    putParcelable("bookingAction", action.bookingAction)
                }.let {
                    callIntent.putExtras(it)
                    context.startActivity(callIntent)
                }
            }
        }
    }

}
