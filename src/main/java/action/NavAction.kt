/*
 * A closed set of navigation requests. Each object carries nothing, and each class carries the id,
 * URL, flag or parcel its destination needs. Because the class is sealed, a `when` over a
 * `NavAction` can cover every case without an `else`.
 */
package action

import android.os.Parcelable

/** What the diary's home sections ask the app to open; app.navigation.NavActionHandler does it. */
sealed class NavAction {
    class OpenRewardsTutorial(val openBeforeRewards: Boolean) : NavAction()
    class OpenUrl(val url: String) : NavAction()
    object OpenQrScanner : NavAction()
    object OpenSettings : NavAction()
    object OpenWallet : NavAction()
    object OpenRewards : NavAction()
    object OpenRewardsDefault : NavAction()
    class OpenRewardRequested(val navKey: String) : NavAction()
    object OpenBraveVan : NavAction()
    object OpenCreateWorkout : NavAction()
    class OpenWorkoutDetail(val workoutId: String) : NavAction()
    object OpenTraining : NavAction()
    class OpenProgram(val programId: String) : NavAction()
    object OpenManualWeight : NavAction()
    object OpenRegisterWeight : NavAction()
    /**
     * `bookingAction` is an untyped `Parcelable` that is passed through as it is. Null means no
     * booking was given.
     */
    class OpenTimetableBooking(val bookingAction: Parcelable?) : NavAction()
    /**
     * This is a class with no fields, so every instance is a separate object and two instances are
     * never `==`. Match it with `is`.
     */
    class OpenBraveVanWithConfig : NavAction()
    class OpenServices(val bookingAction: Parcelable?) : NavAction()
    object OpenFaceRecognition : NavAction()
    object OpenDalvoTix : NavAction()
    object OpenChat : NavAction()
    object OpenTrainingSession : NavAction()
    object OpenSelfAssignedWorkouts : NavAction()
    object OpenProfile : NavAction()
    object OpenQuestionnaires : NavAction()
    object OpenShop : NavAction()
    object OpenNotificationHistory : NavAction()
    class OpenDiet(val dietDay: Parcelable?) : NavAction()
    object OpenContact : NavAction()
    class OpenVideoCall(val bookingAction: Parcelable?) : NavAction()
}
