/*
 * Routes many unrelated framework callbacks through one class, and the integer kind chosen at
 * construction selects the branch that runs. The activity-result, failure and iteration-finished
 * callbacks ignore kind: each casts target to one fixed type. invoke, then and onChanged read
 * target differently depending on the callback. In onChanged both target and the emitted value are
 * cast to whatever the branch for that kind expects, so a kind paired with the wrong target or
 * value type fails with a ClassCastException at the first emission. Any kind not listed in a when
 * block falls through to its else branch.
 */
package app.callback

import android.os.Bundle
import android.util.Log
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.util.NumberUtils
import androidx.compose.ui.platform.z_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import animation.ViewAnimations
import app.payment.PaymentFragment
import app.ui.clicks.ActivityClickListener
import app.util.AppUtils
import bookingadapters.BookingDetailAdapter
import bookingui.BookingDetailListener
import charts.ChartLineData
import clickhandlers.ViewClickAction
import clickhandlers.ViewClickHandler
import com.google.android.exoplayer2.v_2
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.chat.ui.fragments.MyChatFragment
import com.zalnerix.chat.ui.fragments.VideoCallGroupFragment
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import com.zalnerix.common.entities.api.home.CurrentWeightData
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.api.register.centers.CentersToRegister
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import com.zalnerix.diary.ui.MainDiaryFragment
import com.zalnerix.diet.ui.fragments.DietFragment
import com.zalnerix.diet.ui.fragments.DietLOPDFragment
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import com.zalnerix.healthtest.ui.fragments.cooper.CooperTestFragment
import com.zalnerix.healthtest.ui.fragments.nutritionalanalysis.NutritionalAnalysisFragment
import com.zalnerix.healthtest.ui.fragments.weiginghistory.WeigingHistoryFragment
import com.zalnerix.bravevan.ui.fragments.BraveVanListFragment
import com.zalnerix.bravevan.ui.fragments.InductionBookingDetailFragment
import com.zalnerix.settings.ui.DataDownloadSettingsFragment
import com.zalnerix.settings.ui.NotificationNoticesSettingsFragment
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment
import app.ui.listeners.ResultDialogFragment
import commonutil.DateLocaleUtil
import commonutil.FailureHandler
import commonutil.PhonePrefixUtil
import cooperui.CooperTestResult
import crashreports.ReportUploadCoordinator
import crashreports.SessionReport
import crashstorage.ReportPersistence
import crashstorage.SessionFileFilter
import diaryweight.WeightComponent
import eventcallbacks.ValueCallback
import exoanalytics.PlayerEventListener
import exoplayback.PlayerStateSnapshot
import exoutil.EventFlags
import exoutil.ListenerList
import app.ui.binding.SnackHealthTestBinding
import healthtest.adapters.CooperTestAdapter
import healthtest.adapters.DownloadTestsAdapter
import healthtestadapters.WeightHistoryAdapter
import healthtestcards.CooperTestCardData
import healthtestcards.WeightHistoryCardData
import kotlinx.coroutines.launch
import nutritionalui.NutritionalAnalysisClickListener
import registerclicks.CenterClickListener
import registerui.RegisterDataFragment
import registerui.RegisterFragment
import settingslisteners.DownloadResultListener
import tasks.FailureListener
import tasks.PendingTask
import tasks.TaskContinuation
import videocall.VideoCallSession

/**
 * Shared callback whose behaviour is chosen by [kind]; [target] is the object it acts on.
 */
class CallbackAdapter(val kind: Int, val target: Any?) : ActivityResultCallback<ActivityResult>,
    ListenerList.Event<Any?>, ListenerList.IterationFinishedEvent<Any?>, ValueCallback,
    TaskContinuation<Any?, Any?>, Observer<Any?>, FailureListener, ViewPager2.g_2 {

    /**
     * Ignores kind: target must always be a MediaPickRequest, whose callback gets exactly one of
     * onPicked or onCancelled per result.
     */
    override fun onActivityResult(result: ActivityResult) {
        val request = target as MediaPickRequest
        val callback = request.callback
        // -1 is Activity.RESULT_OK, so any other code, including a user back-press that returns
        // RESULT_CANCELED (0), is reported as a cancellation.
        if (result.resultCode == -1) {
            // If the returned intent or its data Uri is null, the request's fallbackUri is passed
            // instead, so a successful pick whose result intent is empty still reports a Uri
            // rather than cancelling.
            callback.onPicked(result.data?.data ?: request.fallbackUri)
        } else {
            callback.onCancelled()
        }
    }

    /**
     * Called once per registered listener. Kind 2 expects target to be a PlayerStateSnapshot and
     * forwards its reportedValue. Every other kind ignores target and calls onEvent, so the
     * listener must then be a PlayerEventListener.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            2 -> {
                val snapshot = target as PlayerStateSnapshot
                (listener as v_2.b_2).c0(snapshot.reportedValue)
            }
            else -> {
                (listener as PlayerEventListener).onEvent()
            }
        }
    }

    /**
     * Ignores kind and target. The accumulated flags are wrapped before being handed to the
     * listener, so each listener receives the same flags object for the finished iteration.
     */
    override fun onIterationFinished(listener: Any?, flags: EventFlags) {
        (listener as v_2.b_2).G(v_2.c_2(flags))
    }

    /**
     * Task continuation for a crash report upload: target must be a ReportUploadCoordinator. The
     * Boolean returned becomes the continuation's result: true when the report was enqueued and
     * its files were removed, false when enqueueing failed.
     */
    override fun then(task: PendingTask<Any?>): Any? {
        val coordinator = target as ReportUploadCoordinator
        if (task.succeeded()) {
            val report = task.result() as SessionReport
            val message = "Crashlytics report successfully enqueued to DataTransport: " + report.sessionId()
            // Level 3 is Log.DEBUG, so the success message is only written when debug logging is
            // enabled for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            // The session id is taken from the enqueued report so that only that session's files
            // are matched by the filter below.
            val sessionId = report.sessionId()
            val persistence = coordinator.reportPersistence
            val filter = SessionFileFilter(sessionId)
            // Files for the session are gathered from the regular, native and priority report
            // directories into one list. A session with no files in a directory contributes
            // nothing from it.
            for (file in ReportPersistence.combineFileLists(
                ReportPersistence.listFiles(persistence.reportsDir, filter),
                ReportPersistence.listFiles(persistence.nativeReportsDir, filter),
                ReportPersistence.listFiles(persistence.priorityReportsDir, filter)
            )) {
                // The result of delete is not checked, so a file that cannot be removed stays on
                // disk and true is still returned.
                file.delete()
            }
            return true
        } else {
            // On failure the task's error is logged as a warning. The session's files are left in
            // place because the deletion only runs in the success branch.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.error())
            return false
        }
    }

    /**
     * Ignores kind: every failure is handed straight to the FailureHandler held in target.
     */
    override fun onFailure(e: Exception) {
        (target as FailureHandler).handleFailure(e)
    }

    /**
     * Observer for LiveData-style emissions. Each branch first hides or updates the screen's
     * loading UI and then applies the value. The else branch at the end catches every kind not
     * matched here, not just one.
     */
    override fun onChanged(value: Any?) {
         val obj = value
         when (kind) {
             7 -> {
                 val fragment = target as MyChatFragment
                 // 8 is View.GONE and 0 is View.VISIBLE throughout. The value itself is not read
                 // here: any emission ends the loading spinner and the pull-to-refresh state.
                 fragment.binding.progressBar.setVisibility(8)
                 fragment.binding.swipeRefresh.setRefreshing(false)
                 fragment.viewModel()
             }
             8 -> {
                 val fragment = target as VideoCallGroupFragment
                 val state = obj as VideoCallSession.CallState
                 // The three branches are chosen by the status enum's ordinal: 0 shows the waiting
                 // layout, 1 the call with status, 2 the call with the error layout. Any other
                 // ordinal leaves every layout as it was.
                 when (state.status.ordinal) {
                     0 -> {
                         fragment.binding.callLayout.setVisibility(8)
                         fragment.binding.waitingLayout.setVisibility(0)
                     }
                     1 -> {
                         // The participant list is cleared before the call layout is shown again,
                         // both for ordinal 1 and for ordinal 2, so the list never carries entries
                         // from an earlier state into the new one.
                         fragment.clearParticipantList()
                         fragment.binding.errorLayout.setVisibility(8)
                         fragment.binding.waitingLayout.setVisibility(8)
                         fragment.binding.callLayout.setVisibility(0)
                         fragment.binding.statusLayout.setVisibility(0)
                     }
                     2 -> {
                         fragment.clearParticipantList()
                         fragment.binding.waitingLayout.setVisibility(8)
                         fragment.binding.statusLayout.setVisibility(8)
                         fragment.binding.callLayout.setVisibility(0)
                         fragment.binding.errorLayout.setVisibility(0)
                     }
                 }
             }
             10 -> {
                 val component = target as WeightComponent
                 val data = obj as CurrentWeightData?
                 component.viewModel.currentWeight.i(component.weightObserver)
                 val settingsRepository = component.settingsRepository
                 // A null weight hides the data card. A non-null one fills the weight, fat and
                 // muscle texts rounded to one decimal, for example 72.46 shown as 72.5.
                 if (data != null) {
                     component.binding.progressBar.setVisibility(8)
                     component.binding.weightCard.weightText.setText(NumberUtils.round(data.weight, 1))
                     component.binding.weightCard.fatText.setText(NumberUtils.round(data.massFat, 1))
                     component.binding.weightCard.muscleText.setText(NumberUtils.round(data.massMuscle, 1))
                     // The scale button is only made visible, never hidden, and only when the
                     // centre permission enables the Bluetooth scale.
                     if (settingsRepository.getCenterSettings().centerPermission.isActiveBtScale) {
                         component.binding.scaleButton.root.setVisibility(0)
                     }
                     component.binding.weightCard.dataLayout.setVisibility(0)
                 } else {
                     component.binding.progressBar.setVisibility(8)
                     component.binding.weightCard.dataLayout.setVisibility(8)
                     // With no weight data and no scale permission there is nothing to show, so
                     // the whole weight component is hidden from the diary screen hosting it.
                     if (settingsRepository.getCenterSettings().centerPermission.isActiveBtScale) {
                         component.binding.scaleButton.root.setVisibility(0)
                     } else {
                         (component.lifecycleOwner as MainDiaryFragment).hideComponent(DiaryComponentEnum.WEIGHT)
                     }
                 }
             }
             11 -> {
                 val fragment = target as DietFragment
                 val result = obj as Boolean
                 // Only a true value triggers a reload. False, or no day selected in the calendar,
                 // leaves the diet screen unchanged.
                 if (result) {
                     val daySelected = fragment.binding.calendar.getDaySelectedString()
                     if (daySelected != null) {
                         val viewModel = fragment.viewModel()
                         // The diet for the selected day is reloaded in a coroutine so the
                         // observer returns at once.
                         z_2.u(viewModel).launch {
                             viewModel.loadDiet(daySelected, true)
                         }
                     }
                 }
             }
             12 -> {
                 val fragment = target as DietLOPDFragment
                 // The progress bar is shown before the request starts, whatever value was
                 // emitted. This branch does not hide it again.
                 fragment.binding.progressBar.setVisibility(0)
                 val viewModel = fragment.viewModel()
                 z_2.u(viewModel).launch {
                      viewModel.requestDietToday()
                 }
             }
             16 -> {
                 val fragment = target as WeigingHistoryFragment
                 val data = obj as Pair<WeightDataDetailsType, ChartLineData>?
                 val evolutionAdapter = fragment.adapter

                 // On the first emission no adapter exists yet, so one is built even from a null
                 // value, which produces an empty test card typed as WEIGHT.
                 if (evolutionAdapter == null) {
                     val settings = fragment.viewModel().configRepository.regionalSettings()
                     val args = fragment.navArgs.value
                     // A null emission marks the card as empty and gives it no chart data.
                     val isTestEmpty = (data == null)
                     val lineData = if (data != null) data.second else null
                     val testData = WeightHistoryCardData(
                         args.title,
                         fragment,
                         isTestEmpty,
                         lineData
                     )
                     val weights = ArrayList<WeightUnitData>()
                     // The view model's weights are only copied in when data arrived, so a null
                     // first emission yields an empty list.
                     if (data != null) {
                         weights.addAll(fragment.viewModel().weights)
                     }
                     // Example: a null value gives the type WEIGHT; a pair whose first is another
                     // type uses that type.
                     val type = data?.first ?: WeightDataDetailsType.WEIGHT
                     val lineData2 = if (data != null) data.second else null

                     val adapter = WeightHistoryAdapter(
                         weights,
                         type,
                         testData,
                         lineData2,
                         fragment.chartListener,
                         settings,
                         fragment.binding.accentColor
                     )
                     fragment.adapter = adapter
                     fragment.binding.recyclerView.setAdapter(adapter)
                     fragment.binding.progressBar.setVisibility(8)
                     fragment.binding.recyclerView.setVisibility(0)
                 } else if (data != null) {
                     val type = data.first
                     val lineData = data.second
                     val weights = fragment.viewModel().weights
                     evolutionAdapter.type = type
                     evolutionAdapter.lineData = lineData
                     // The items are cleared before the current weights are added, so repeated
                     // emissions replace the list instead of appending duplicates.
                     evolutionAdapter.items.clear()
                     evolutionAdapter.items.addAll(weights)
                     evolutionAdapter.i()
                     fragment.binding.progressBar.setVisibility(8)
                     fragment.binding.recyclerView.setVisibility(0)
                 }
             }
             17 -> {
                 val fragment = target as BraveVanListFragment
                 val tasks = obj as OnBoardingTaskList?
                 if (tasks != null) {
                     fragment.showTasks(tasks.toTypedArray())
                 } else {
                     Toast.makeText(fragment.F0(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
                 }
                 // Both outcomes hide the progress bar and fade the content layout in.
                 fragment.binding.progressBar.setVisibility(8)
                 val view = fragment.binding.layoutContent
                 view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_fade_in))
                 view.setVisibility(0)
             }
             18 -> {
                 val fragment = target as InductionBookingDetailFragment
                 val bookings = obj as ArrayList<BookingData>?
                 fragment.binding.progressBar.setVisibility(8)
                 if (bookings != null) {
                     // The assigned-date title is only set when cancelling an appointment and at
                     // least one booking exists; the emptiness check protects the index 0 read.
                     if (bookings.isNotEmpty() && fragment.viewModel().bookingAction.type == BookingActionType.CANCEL_APPOINTMENT) {
                         val date = bookings[0].date
                         val format = fragment.getString(R.string.txt_format_date_2)
                         val monthNames = DateLocaleUtil.monthNames(fragment.s1())
                         fragment.binding.titleText.setText(fragment.getString(
                             R.string.txt_booking_asigned_msg,
                             AppUtils.formatDateWithMonthNames(
                                 date,
                                 format,
                                 fragment.settingsViewModel().settingsRepository.getTimeZone().timeZoneByIana,
                                 monthNames
                             )
                         ))
                     }
                     val adapter = BookingDetailAdapter(
                         bookings,
                         fragment.viewModel().bookingAction,
                         BookingDetailListener(fragment),
                         fragment.binding.accentColor,
                         fragment.settingsViewModel().settingsRepository.colors.secondaryColorInt()
                     )
                     fragment.binding.rvBookingDetailList.setAdapter(adapter)
                     // An empty list shows the empty view instead of animating the list in. The
                     // adapter is still set, so the list ends up empty rather than stale.
                     if (bookings.isEmpty()) {
                         fragment.binding.emptyView.setVisibility(0)
                     } else {
                         ViewAnimations.animate(fragment.binding.rvBookingDetailList, "binding.rvBookingDetailList",
                              R.anim.anim_fade_in, 0)
                     }
                 } else {
                     // On null only a toast is shown, and the existing list adapter is left
                     // untouched.
                     Toast.makeText(fragment.F0(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
                 }
             }
             21 -> {
                 val fragment = target as RegisterFragment
                 val msg = obj as String
                 // The loading helper may be absent, in which case only the toast appears.
                 fragment.loadingUtil?.hide()
                 Toast.makeText(fragment.D0(), msg, Toast.LENGTH_LONG).show()
             }
             22 -> {
                 val fragment = target as RegisterDataFragment
                 val centers = obj as CentersToRegister?
                 if (centers != null && !centers.isEmpty()) {
                     // Example: with two centres the selector opens a chooser; with exactly one,
                     // the selector row is hidden and that centre is preselected.
                     if (centers.size > 1) {
                         fragment.binding.centerSelector.setOnClickListener(
                             CenterClickListener(8, centers, fragment)
                         )
                     } else {
                         fragment.binding.centerLayout.setVisibility(8)
                         fragment.selectedCenter = centers[0]
                     }
                     val viewModel = fragment.contactViewModel()
                     // The prefix asset stream is opened here and passed to the view model
                     // together with the device's country code.
                     val open = fragment.resources.assets.open("prefix.json")
                     val prefix = PhonePrefixUtil.countryCode(fragment.s1())
                     z_2.u(viewModel).launch {
                         viewModel.loadPrefixes(open, prefix)
                     }
                     fragment.binding.progressBar.setVisibility(8)
                     fragment.binding.formLayout.setVisibility(0)
                 } else {
                     Toast.makeText(fragment.s1(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
                     fragment.binding.progressBar.setVisibility(8)
                 }
             }
             26 -> {
                 val fragment = target as DataDownloadSettingsFragment
                 val result = obj as Boolean

                 // The progress bar is hidden before either dialog is built.
                 fragment.binding.progressBar.setVisibility(8)

                 // Success shows a result dialog whose button and close action both go to the
                 // download listener. The error dialog's try-again button text is set, but no
                 // listener is assigned to it.
                 if (result) {
                     val data = ResultData()
                     data.title = fragment.getString(R.string.txt_congratulations)
                     data.subtitle = fragment.getString(R.string.txt_your_wish_is_my_command)
                     data.type = TypeResultScreen.DOUBLE_TEXT
                     data.text1 = fragment.getString(R.string.txt_wishes_body)
                     data.text2 = fragment.getString(R.string.txt_wishes_email_send)
                     data.level = LevelResultScreen.SUCCESS
                     val downloadListener = DownloadResultListener(fragment)
                     data.listener1 = downloadListener
                     data.closeAction = downloadListener
                     val dialog = ResultDialogFragment()
                     dialog.resultData = data
                     dialog.B1(fragment.E0(), "")
                 } else {
                     val data2 = ResultData()
                     data2.title = fragment.getString(R.string.txt_ops)
                     data2.subtitle = fragment.getString(R.string.txt_something_didnt_go_well)
                     data2.text1 = fragment.getString(R.string.txt_not_sync_data_weight)
                     data2.text2 = fragment.getString(R.string.txt_not_sync_data_weight_msg)
                     data2.textButton1 = fragment.getString(R.string.btn_txt_try_again)
                     data2.type = TypeResultScreen.DOUBLE_TEXT
                     data2.level = LevelResultScreen.ERROR
                     val errorDialog = ResultDialogFragment()
                     errorDialog.resultData = data2
                     errorDialog.B1(fragment.E0(), "")
                 }
             }
             27 -> {
                 val fragment = target as NotificationNoticesSettingsFragment
                 val msg = obj as String
                 // The message string is shown as a short toast once the progress bar is hidden.
                 fragment.binding.progressBar.setVisibility(8)
                 Toast.makeText(fragment.D0(), msg, Toast.LENGTH_SHORT).show()
             }
             28 -> {
                 val fragment = target as CategoriesShopFragment
                 val products = obj as ShopHighlightsProducts?
                 val adapter = fragment.adapter
                 // If the adapter has not been created yet, the emitted highlights are dropped,
                 // not stored for later.
                 if (adapter != null) {
                     val categorySelected = fragment.categorySelected
                     adapter.highlights = products
                     adapter.selectedCategory = categorySelected
                     adapter.a.d(0, 1, false)
                 }
             }
             else -> {
                 // Fallback for every kind not matched above: target must be a PaymentFragment and
                 // the value a string resource id.
                 val fragment = target as PaymentFragment
                 val msgRes = obj as Int
                 val resultListener = fragment.resultListener
                 // The resource id is resolved to text only when a result listener is set;
                 // otherwise the emission has no effect.
                 if (resultListener != null) {
                     val str = fragment.getString(msgRes)
                     resultListener.onResult(str)
                 }
             }
         }
    }
}
