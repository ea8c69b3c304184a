/*
 * Checks how NavActionHandler turns each NavAction into an Android call on the home activity. Most
 * actions start an activity whose component class, action and extras are read back from
 * Robolectric's shadow. A few actions send a broadcast on the application context instead. setUp
 * stores the session token, then builds the handler from a freshly set-up HomeActivity and an
 * AppViewModel over its own SettingsRepository. Every test calls the handler through started or
 * broadcast, and each of these reads only the intents produced by that one call.
 */
package app.navigation

import action.NavAction
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import api.ApiService
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.zalnerix.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import repository.SettingsRepository
import retrofit2.Retrofit
import storage.AuthStore
import viewmodel.AppViewModel

@RunWith(AndroidJUnit4::class)
class NavActionHandlerTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * These are set up anew before every test, so activities started in one test are not read by
     * another.
     */
    private lateinit var activity: HomeActivity
    private lateinit var settings: SettingsRepository
    private lateinit var handler: NavActionHandler

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The handler and theExtrasGoWithTheActivity both read settings from this repository. A
        // change saved here, as in rewardsOpenOnlyWhenTheCenterHasThem, therefore reaches the
        // handler.
        settings = SettingsRepository(ApiService(context, Retrofit.Builder().baseUrl("http://127.0.0.1/").build()))
        handler = NavActionHandler(activity, AppViewModel(settings))
    }

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /**
     * nextStartedActivity removes the intent it returns, so calling started for several actions in
     * a row gives each call its own intent. If the action started nothing, the shadow has no
     * intent and the call fails.
     */
    private fun started(action: NavAction): Intent {
        handler(action)
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Only broadcasts sent after the count taken here are looked at, and single() fails unless the
     * action sent exactly one.
     */
    private fun broadcast(action: NavAction): String? {
        val before = shadowOf(context).broadcastIntents.size
        handler(action)
        return shadowOf(context).broadcastIntents.drop(before).single().action
    }

    @Test fun eachActionOpensItsActivity() {
        // The actions are map keys, so each must be distinct. Several actions map to the same
        // class, such as OpenTraining and OpenTrainingSession, or OpenBraveVan and
        // OpenBraveVanWithConfig.
        val activities = mapOf(
            NavAction.OpenQrScanner to "com.zalnerix.qr.ui.QrActivity",
            NavAction.OpenSettings to "com.zalnerix.settings.ui.SettingsActivity",
            NavAction.OpenWallet to "com.zalnerix.wallet.activity.WalletComposeActivity",
            NavAction.OpenBraveVan to "com.zalnerix.bravevan.ui.activities.BraveVanActivity",
            NavAction.OpenCreateWorkout to "com.zalnerix.workout.activities.CreateWorkoutActivity",
            NavAction.OpenWorkoutDetail("w-7") to "com.zalnerix.workout.activities.SeeWorkoutActivity",
            NavAction.OpenTraining to "com.zalnerix.training.trainingsession.activity.TrainingActivity",
            NavAction.OpenProgram("p-3") to "com.zalnerix.workout.activities.ProgramsActivity",
            NavAction.OpenManualWeight to "com.zalnerix.health.ui.activities.ManualRegisterWeightActivity",
            NavAction.OpenRegisterWeight to "com.zalnerix.health.ui.activities.RegisterWeightActivity",
            NavAction.OpenTimetableBooking(null) to "com.zalnerix.timetablebooking.ui.activities.TimetableBookingActivity",
            NavAction.OpenBraveVanWithConfig() to "com.zalnerix.bravevan.ui.activities.BraveVanActivity",
            NavAction.OpenServices(null) to "com.zalnerix.services.ui.activities.NavDetailsServicesActivity",
            NavAction.OpenFaceRecognition to "com.zalnerix.facerecognition.ui.activities.FaceRecognitionActivity",
            NavAction.OpenDalvoTix to "com.zalnerix.dalvotix.ui.activity.DalvoTixActivity",
            NavAction.OpenTrainingSession to "com.zalnerix.training.trainingsession.activity.TrainingActivity",
            NavAction.OpenSelfAssignedWorkouts to "com.zalnerix.workout.activities.SelfAssignedWorkoutListActivity",
            NavAction.OpenQuestionnaires to "com.zalnerix.questionnaires.ui.activities.QuestionnairesActivity",
            NavAction.OpenNotificationHistory to "com.zalnerix.notifications.activity.NotificationHistoryActivity",
            NavAction.OpenDiet(null) to "com.zalnerix.diet.ui.activities.DietActivity",
            NavAction.OpenVideoCall(null) to "com.zalnerix.chat.ui.activities.ScheduledVideoCallActivity",
            NavAction.OpenUrl("https://gym.example/timetable") to "com.zalnerix.common.ui.activities.WebViewActivity"
        )
        for ((action, activityClass) in activities) {
            // The action's toString is used as the failure message, so a failure names the entry
            // that opened the wrong class.
            assertEquals(action.toString(), activityClass, started(action).component?.className)
        }
    }

    @Test fun theExtrasGoWithTheActivity() {
        val workout = started(NavAction.OpenWorkoutDetail("w-7"))
        assertEquals("w-7", workout.getStringExtra("workoutId"))
        assertEquals("p-3", started(NavAction.OpenProgram("p-3")).getStringExtra("programId"))
        val history = started(NavAction.OpenNotificationHistory)
        // The default passed here is 0, so reading -1 shows that the handler put the extra.
        assertEquals(-1, history.getIntExtra("idPush", 0))
        val web = started(NavAction.OpenUrl("https://gym.example/timetable"))
        assertEquals("https://gym.example/timetable", web.getStringExtra("URL_CUSTOM"))
        // The web activity receives the center's primary color as an int, taken from the same
        // settings repository.
        assertEquals(settings.colors.primaryColorInt(), web.getIntExtra("CUSTOM_COLOR", 0))
    }

    @Test fun chatProfileShopAndContactAreBroadcasts() {
        assertEquals("com.Intelinova.TgApp.NAV_TO_CHAT", broadcast(NavAction.OpenChat))
        assertEquals("com.Intelinova.TgApp.NAV_TO_PROFILE", broadcast(NavAction.OpenProfile))
        assertEquals("com.Intelinova.TgApp.NAV_TO_SHOP", broadcast(NavAction.OpenShop))
        assertEquals("com.Intelinova.TgApp.SCROLL_TO_CONTACT", broadcast(NavAction.OpenContact))
    }

    @Test fun anAppLinkOpensOutsideTheApp() {
        // The URL in eachActionOpensItsActivity opens WebViewActivity. This URL instead goes to
        // Android as a VIEW intent, with the URL as its data.
        val intent = started(NavAction.OpenUrl("https://onelink.to/gymbody"))
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://onelink.to/gymbody", intent.dataString)
    }

    @Test fun rewardsOpenOnlyWhenTheCenterHasThem() {
        // Settings have not been fetched at this point, so the rewards action leads to the
        // tutorial, which is marked with openBeforeRewards.
        val tutorial = started(NavAction.OpenRewards)
        assertEquals("com.zalnerix.rewards.activities.RewardsTutorialActivity", tutorial.component?.className)
        assertTrue(tutorial.getBooleanExtra("openBeforeRewards", false))

        kotlinx.coroutines.runBlocking { settings.fetchSettings() }
        val data = settings.getSettingsData()
        // Once rewards are switched on for members in the saved settings, a requested reward opens
        // its own activity with its key as an extra.
        settings.saveSettings(data.copy(centerPermission = data.centerPermission.copy(isActiveRewardForMembers = true)))
        val rewards = started(NavAction.OpenRewardRequested("redeem-5"))
        assertEquals("com.zalnerix.rewards.activities.RewardsRequestedActivity", rewards.component?.className)
        assertEquals("redeem-5", rewards.getStringExtra("rewardRequestedNavKey"))
    }
}
