/*
 * ActionListener is a single callback object that implements many listener interfaces at once and
 * uses the constructor value kind to decide what each call does. Every entry point casts target to
 * the type that behaviour needs, so a kind paired with the wrong target fails with
 * ClassCastException on the first cast. Activity results, LiveData emissions and SignalR messages
 * each run a when over kind. The single-purpose methods ignore kind and cast target directly. The
 * class keeps no state of its own beyond kind and target, so one instance can receive repeated
 * calls.
 */
package app.callback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import anim.LoadingUtil
import chart.ChartLineData
import chathub.ChatHubClient
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageActivity
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.v_2
import com.google.android.material.card.MaterialCardView
import com.google.gson.JsonObject
import com.microsoft.signalr.Action1
import com.microsoft.signalr.HubConnectionState
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.charts.LineChartExt
import com.zalnerix.chat.ui.activities.VideoCallActivity
import com.zalnerix.chat.ui.fragments.MyChatFragment
import com.zalnerix.chat.ui.fragments.ProfessionalForNewChatFragment
import com.zalnerix.chat.ui.fragments.VideoCallGroupFragment
import com.zalnerix.common.entities.api.home.AssistantProgressData
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.common.entities.uimodel.diary.DietTodayData
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCodeList
import com.zalnerix.diary.ui.MainDiaryFragment
import com.zalnerix.diet.ui.fragments.DietFragment
import com.zalnerix.health.ui.fragments.WeighFragment
import com.zalnerix.healthtest.ui.fragments.fitquest.FitQuestFragment
import com.zalnerix.healthtest.ui.fragments.rockport.RockportTestFragment
import com.zalnerix.home.HomeActivity
import com.zalnerix.launch.ui.fragments.LaunchFragment
import com.zalnerix.login.acciona.AccionaLoginFragment
import com.zalnerix.login.fragment.AccountSelectorFragment
import com.zalnerix.login.fragment.CreateNewPasswordFragment
import com.zalnerix.login.fragment.TermsConditionsFragment
import conversation.ActionToConversationActivity
import countrycode.CountryPhoneCodeAdapter
import diary.AccessDietClickListener
import diary.AssistantDiaryComponent
import diary.DietDiaryComponent
import diary.GenerateDietClickListener
import diaryhome.DiaryErrorCloseAction
import diaryhome.DiaryErrorRetryListener
import app.ui.listeners.DialogData
import app.ui.listeners.InfoDialogFragment
import app.ui.listeners.ListenerDialogFragment
import app.ui.listeners.ResultDialogFragment
import healthtest.adapters.RockportTestAdapter
import kotlin.math.ceil
import newpassword.NewPasswordDestination
import org.json.JSONException
import org.json.JSONObject
import permission.FilesPermissionListener
import phonecode.CountryPhoneCodeDialog
import rockport.RockportTestCallback
import rockporttest.RockportTestResult
import textutil.LinkTextUtil
import videocall.VideoCallHandler
import weigh.BluetoothDialogListener
import y9.c0_2
import java.util.concurrent.CountDownLatch

/**
 * Callback shared by several screens and components; [kind] selects the behaviour
 * and [target] is the object the callback acts on.
 */
class ActionListener(val kind: Int, val target: Any) :
    ActivityResultCallback<Any?>,
    f8.a_2.a_3<Any?>,
    y9.n_2.a_2<Any?>,
    o8.a_2.d_2,
    MediaCodecUtil.e_2<Any?>,
    fd.b_2<Any?>,
    ib.a_2<Any?, Any?>,
    Observer<Any?>,
    Action1<Any?>,
    ib.d_2 {

    /**
     * Scales a microsecond time by x.e per second: the product is divided by 1,000,000 and passed
     * to c0_2.i with 0 and x.j - 1 as bounds. For example, timeUs 2,500,000 with x.e of 100 gives
     * 250 before that call.
     */
    override fun a(timeUs: Long): Long {
        val x = target as o8.p_2
        return c0_2.i(timeUs * x.e / 1000000L, 0L, x.j - 1L)
    }

    /**
     * Kinds 0, 9 and 19 have their own branches, and any other kind falls into the final branch
     * and casts target to LaunchFragment.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val x = target as CropImageActivity
                // A null URI makes the crop activity finish with RESULT_CANCELED. A non-null URI
                // is stored in x.T and loaded into x.V, which is skipped when x.V is null.
                val uri = result as Uri?
                if (uri == null) {
                    x.setResult(Activity.RESULT_CANCELED)
                    x.finish()
                } else {
                    x.T = uri
                    x.V?.setImageUriAsync(uri)
                }
            }
            9 -> {
                val x = target as VideoCallActivity
                // The result maps each requested permission to a Boolean grant flag, and every
                // value is cast to Boolean. An empty map counts as nothing denied, so it takes the
                // delayed core() path below.
                val permissionsResult = result as Map<*, *>
                // True when at least one permission was denied
                val isNecessaryPermission = permissionsResult.isNotEmpty() &&
                    permissionsResult.any { !(it.value as Boolean) }

                if (isNecessaryPermission) {
                    // shouldShowRequestPermissionRationale returns false when no rationale should
                    // be shown. For example, if one of two permissions returns false, showDialog
                    // becomes true. That flag selects the Android-specific explanation text and is
                    // also passed to FilesPermissionListener.
                    val showDialog = x.permissions
                        .map { !ActivityCompat.shouldShowRequestPermissionRationale(x, it) }
                        .any { it }
                    // The third argument is always the generic explanation question. Only the
                    // fourth argument switches text based on showDialog.
                    val data = InfoDialogFragment.InfoData(
                        x.getString(R.string.txt_before_continue),
                        x.getString(R.string.txt_must_give_permission),
                        x.getString(R.string.txt_must_give_permission_explanation_question),
                        x.getString(
                            if (showDialog) R.string.txt_must_give_permission_explanation_question_android
                            else R.string.txt_must_give_permission_explanation_question
                        ),
                        x.getString(R.string.btn_txt_accept_and_continue),
                        x.getString(R.string.btn_txt_cancel),
                        FilesPermissionListener(showDialog, x)
                    )
                    // Both colors are read from the activity's color provider and set on the
                    // dialog before B1 is called with the tag FILES_CHAT_PERMISSION_DIALOG.
                    val primaryColor = x.colorProvider.primaryColor()
                    val secondaryColor = x.colorProvider.secondaryColor()
                    val dialog = InfoDialogFragment()
                    dialog.data = data
                    dialog.primaryColor = primaryColor
                    dialog.secondaryColor = secondaryColor
                    dialog.B1(x.supportFragmentManager, "FILES_CHAT_PERMISSION_DIALOG")
                } else {
                    // When no permission was denied, core() is posted to the main looper with a
                    // 500 ms delay, so it runs on the UI thread after this callback has returned.
                    Handler(Looper.getMainLooper()).postDelayed({ x.core() }, 500)
                }
            }
            19 -> {
                val x = target as WeighFragment
                // The scan starts directly only when the Bluetooth adapter is already enabled.
                // Otherwise the user gets an information dialog whose listener is built around the
                // same fragment.
                if (x.bluetoothAdapter.isEnabled) {
                    x.startBluetoothScan()
                } else {
                    val data = DialogData(
                        x.getString(R.string.txt_information_label),
                        x.getString(R.string.txt_bascule_bluetooth_message),
                        x.getString(R.string.txt_ok),
                        BluetoothDialogListener(x),
                        x.dialogColor(),
                        4
                    )
                    val dialog = ListenerDialogFragment()
                    dialog.data = data
                    dialog.B1(x.E0(), "INFO_PERMISSION_DIALOG")
                }
            }
            else -> {
                val x = target as LaunchFragment
                x.continueLaunch()
            }
        }
    }

    /**
     * Turns one decoder check into three values: 1 when decoder.c(x) is true, 0 when it is false,
     * and -1 when it throws DecoderQueryException. Any other exception propagates to the caller.
     */
    override fun c(value: Any?): Int {
        val x = target as com.google.android.exoplayer2.m_2
        val decoder = value as com.google.android.exoplayer2.mediacodec.d_2
        return try {
            if (decoder.c(x)) 1 else 0
        } catch (e: MediaCodecUtil.DecoderQueryException) {
            -1
        }
    }

    /**
     * Locking x makes the type check on x.b, the optional add to x.c and the call to x.b.d run as
     * one step against any other code that synchronizes on x. The handler goes into x.c only while
     * x.b is an fd.c_2, but it is always passed to x.b.d.
     */
    override fun d(handler: fd.a_2<Any?>) {
        val x = target as cd.a_2
        synchronized(x) {
            if (x.b is fd.c_2) x.c.add(handler)
            x.b.d(handler)
        }
    }

    /**
     * Counts the latch down once per call and returns null. A latch created with a count of 2
     * releases its waiting threads after the second call.
     */
    override fun e(task: ib.g_2<Any?>): Any? {
        val x = target as CountDownLatch
        x.countDown()
        return null
    }

    /**
     * Kind 1 returns the value of j() from the e8.c_2 target. Every other kind passes each element
     * of x.b.B() to x.c.a with 1 as the second argument and then returns null.
     */
    override fun execute(): Any? {
        return when (kind) {
            1 -> (target as e8.c_2).j()
            else -> {
                val x = target as d8.l_2
                x.b.B().forEach { x.c.a(it, 1) }
                null
            }
        }
    }

    /**
     * Hands the exception to the target's b method without inspecting it.
     */
    override fun f(exception: Exception) {
        (target as ri.z_2).b(exception)
    }

    /**
     * Dispatches LiveData emissions by kind. There is no else branch, so a kind not listed here
     * ignores the value.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            10 -> {
                // Clears both loading indicators when the observed data arrives, whatever the
                // value is.
                val x = target as MyChatFragment
                x.binding.progressBar.visibility = View.GONE
                x.binding.swipeRefreshLayout.isRefreshing = false
                x.viewModel
            }
            12 -> {
                val x = target as VideoCallGroupFragment
                val event = value as VideoCallHandler.TrackEvent
                // The ordinal of the event type selects the view: 0 goes to the first view, 1 to
                // the second and 2 to the third. Any other ordinal leaves the sinks unchanged.
                val ordinal = event.type.ordinal
                val videoTrack = event.videoTrack

                when (ordinal) {
                    0 -> {
                        // Removal is wrapped in try so that an exception from removeSink cannot
                        // stop the addSink below. Ordinal 0 removes only the first and third views
                        // before adding the first.
                        try {
                            videoTrack.removeSink(x.binding.firstVideoView)
                            videoTrack.removeSink(x.binding.thirdVideoView)
                        } catch (e: Exception) {
                        }

                        videoTrack.addSink(x.binding.firstVideoView)
                    }
                    1 -> {
                        try {
                            videoTrack.removeSink(x.binding.thirdVideoView)
                            videoTrack.removeSink(x.binding.secondVideoView)
                            videoTrack.removeSink(x.binding.firstVideoView)
                        } catch (e: Exception) {
                        }

                        videoTrack.addSink(x.binding.secondVideoView)
                    }
                    2 -> {
                        try {
                            videoTrack.removeSink(x.binding.thirdVideoView)
                            videoTrack.removeSink(x.binding.secondVideoView)
                            videoTrack.removeSink(x.binding.firstVideoView)
                        } catch (e: Exception) {
                        }

                        videoTrack.addSink(x.binding.thirdVideoView)
                    }
                }
            }
            15 -> {
                // Handles the diet card. The code error sorts the data into three cases: 6006
                // shows the access-my-diet card, 6004 and 6005 show the no-diet state, and any
                // other code shows the calorie figures. Null data is handled the same as the
                // no-diet state.
                val x = target as DietDiaryComponent
                val data = value as DietTodayData?
                x.viewModel.dietToday.i(x.dietObserver)
                val canMemberCreateDiet = x.sessionManager.getCenterConfig().centerPermission.canMemberCreateDiet
                // These flags drive the button section below. hasDiet becomes true only when
                // calories are shown, and toAccess stays true only on the 6006 path.
                var hasDiet = false
                var toAccess = true
                if (data != null) {
                    val codeError = data.codeError
                    if (codeError != 6006) {
                        if (codeError != 6004 && codeError != 6005) {
                            x.binding.loadingView.visibility = View.GONE
                            (x.binding.contentLayoutNotDiet.cardNotDiet as MaterialCardView).visibility = View.GONE
                            x.binding.contentLayoutDiet.tvCaloriesConsumed.text = data.caloriesConsumed.toString()
                            // Uses float division and rounds up. For example, 1501 consumed
                            // against a score of 2000 gives 75.05, and ceil returns 76.
                            x.binding.contentLayoutDiet.progressCalories.progress =
                                ceil(data.caloriesConsumed.toFloat() / data.caloriesScore * 100).toInt()
                            x.binding.root.setOnClickListener { x.openDiet(data) }
                            x.binding.contentLayoutDiet.root.visibility = View.VISIBLE
                            hasDiet = true
                            toAccess = false
                        } else {
                            x.showWithoutDiet(canMemberCreateDiet)
                            toAccess = false
                        }
                    } else {
                        x.binding.loadingView.visibility = View.GONE
                        x.binding.contentLayoutDiet.root.visibility = View.GONE
                        x.binding.headerDiet.visibility = View.GONE
                        x.binding.contentLayoutNotDiet.tvTitle.text =
                            x.binding.root.context.getString(R.string.txt_access_my_diet)
                        x.binding.contentLayoutNotDiet.tvMessage.text =
                            x.binding.root.context.getString(R.string.txt_start_a_diet_msg)
                        val image = x.binding.contentLayoutNotDiet.ivDiaryItemBasicDiaryImage as AppCompatImageView
                        Glide.with(image).load(R.drawable.basic_diet_6005).into(image)
                        (x.binding.contentLayoutNotDiet.cardNotDiet as MaterialCardView).visibility = View.VISIBLE
                    }
                } else {
                    toAccess = false
                    x.showWithoutDiet(canMemberCreateDiet)
                }

                // The button is configured only when no diet data is shown. Its label and click
                // handler come from toAccess first, then from canMemberCreateDiet, and otherwise
                // it falls back to contacting the center.
                if (!hasDiet) {
                    val button = x.binding.btnDiaryGenerateDiet
                    if (toAccess) {
                        (x.binding.btnDiaryGenerateDiet.tvButtonText as TextView).text =
                            x.binding.root.context.getString(R.string.btn_txt_to_access)
                        button.root.setOnClickListener(AccessDietClickListener(x, toAccess, canMemberCreateDiet))
                    } else if (canMemberCreateDiet) {
                        (x.binding.btnDiaryGenerateDiet.tvButtonText as TextView).text =
                            x.binding.root.context.getString(R.string.txt_generate_my_diet)
                        button.root.setOnClickListener(GenerateDietClickListener(x, toAccess, canMemberCreateDiet))
                    } else {
                        (x.binding.btnDiaryGenerateDiet.tvButtonText as TextView).text =
                            x.binding.root.context.getString(R.string.btn_txt_contact)
                        x.binding.btnDiaryGenerateDiet.root.setOnClickListener { x.contactCenter() }
                    }
                    x.binding.btnDiaryGenerateDiet.root.visibility = View.VISIBLE
                }
            }
            16 -> {
                // Handles the assistant card. Null data removes the ASSISTANT component from the
                // owning MainDiaryFragment instead of showing the card, and the owner is cast to
                // that type.
                val x = target as AssistantDiaryComponent
                val data = value as AssistantProgressData?
                x.viewModel.assistantProgress.i(x.assistantObserver)
                if (data != null) {
                    x.binding.loadingView.visibility = View.GONE
                    // The same percentage fills both the label and the progress bar. For example,
                    // 40 is shown as "40%" with progress set to 40.
                    x.binding.contentLayoutAssistant.tvPercentage.text = "${data.percentageProgress}%"
                    x.binding.contentLayoutAssistant.tvJobsCompleted.text = x.binding.root.context.getString(
                        R.string.txt_assistant_jobs_completed,
                        data.completedTasks,
                        data.totalTasks
                    )
                    x.binding.contentLayoutAssistant.progressAssistant.progress = data.percentageProgress
                    x.binding.root.setOnClickListener { x.openAssistant() }
                    x.binding.contentLayoutAssistant.root.visibility = View.VISIBLE
                } else {
                    (x.owner as MainDiaryFragment).removeComponent(DiaryComponentEnum.ASSISTANT)
                }
            }
            17 -> {
                // The loading view is hidden in both outcomes. False shows an error dialog whose
                // close action and retry listener are built around this fragment, and true reloads
                // the diary home.
                val x = target as MainDiaryFragment
                val success = value as Boolean
                x.binding.loadingView.visibility = View.GONE
                if (!success) {
                    val data = ResultData()
                    data.title = x.getString(R.string.txt_ops)
                    data.subtitle = x.getString(R.string.txt_something_didnt_go_well)
                    data.type = TypeResultScreen.DOUBLE_TEXT
                    data.text1 = x.getString(R.string.msg_impossible_to_perform_the_action)
                    data.text2 = x.getString(R.string.msg_remember_connection_status)
                    data.textButton1 = x.getString(R.string.btn_txt_try_again)
                    data.level = LevelResultScreen.ERROR
                    data.closeAction = DiaryErrorCloseAction(x)
                    data.listener1 = DiaryErrorRetryListener(x)
                    val dialog = ResultDialogFragment()
                    dialog.data = data
                    dialog.B1(x.E0(), "")
                } else {
                    x.loadDiaryHome()
                }
            }
            18 -> {
                // The Pair holds a success flag first and a number second. On success, data is
                // prepared only when a day is selected in the carousel. On failure, loading is
                // hidden, adapter.i() is called and a generic error toast appears.
                val x = target as DietFragment
                val result = value as Pair<*, *>
                if (result.first as Boolean) {
                    val daySelectedString = x.binding.calendarCarousel.daySelectedString
                    if (daySelectedString != null) {
                        val viewModel = x.viewModel
                        // The second element is cast to Number and converted to Int, so it can be
                        // any numeric boxed type.
                        val intValue = (result.second as Number).toInt()
                        val selectedTabPosition = x.binding.tabLayout.selectedTabPosition
                        viewModel.prepareDataDiet(intValue, daySelectedString, selectedTabPosition)
                    }
                } else {
                    x.loadingView?.visibility = View.GONE
                    x.adapter?.i()
                    Toast.makeText(x.context, R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
                }
            }
            22 -> {
                // A non-null string is broadcast as the ID_NEW_MESSAGE extra. A null value sends
                // nothing.
                val x = target as HomeActivity
                val result = value as String?
                if (result != null) {
                    x.sendBroadcast(
                        Intent("com.Intelinova.TgApp.NOTIFY_HAS_NEW_MESSAGES").putExtra("ID_NEW_MESSAGE", result)
                    )
                }
            }
            24 -> {
                // Shows the emitted string as a short toast.
                val x = target as AccionaLoginFragment
                val result = value as String?
                Toast.makeText(x.requireContext(), result, Toast.LENGTH_SHORT).show()
            }
            25 -> {
                // Each emission builds a new vertical layout manager and a new adapter from the
                // emitted list, replacing whatever the RecyclerView held before. The adapter takes
                // the theme's primary and secondary colors.
                val x = target as CountryPhoneCodeDialog
                val result = value as CountryPhoneCodeList
                x.binding.rvCountryCodes.layoutManager =
                    LinearLayoutManager(x.requireContext(), LinearLayoutManager.VERTICAL, false)
                x.binding.rvCountryCodes.setHasFixedSize(true)
                x.binding.rvCountryCodes.adapter = CountryPhoneCodeAdapter(
                    result, x, x.viewModel.appSettings.theme.primaryColor(),
                    x.viewModel.appSettings.theme.secondaryColor()
                )
            }
            26 -> {
                val x = target as AccountSelectorFragment
                // The emitted value is ignored, and any change only triggers a refresh of the
                // shared view model.
                x.sharedViewModel.refresh()
            }
            27 -> {
                val x = target as CreateNewPasswordFragment
                // Each destination navigates only when the current destination defines the
                // matching action. NavController.navigate throws IllegalArgumentException for an
                // action it cannot resolve, so a repeated emission after the screen has already
                // moved on is skipped. A null or unlisted destination does nothing.
                when (value as NewPasswordDestination?) {
                    NewPasswordDestination.CONFIG_2FA -> {
                        val navController = x.navController
                        val bundle = Bundle()
                        if (navController.currentDestination
                                ?.getAction(R.id.action_createNewPasswordFragment_to_config_2fa_graph) != null
                        ) {
                            navController.navigate(R.id.action_createNewPasswordFragment_to_config_2fa_graph, bundle)
                        }
                    }
                    NewPasswordDestination.TERMS_CONDITIONS -> {
                        val navController = x.navController
                        val bundle = Bundle()
                        if (navController.currentDestination
                                ?.getAction(R.id.action_new_password_to_terms_conditions) != null
                        ) {
                            navController.navigate(R.id.action_new_password_to_terms_conditions, bundle)
                        }
                    }
                    NewPasswordDestination.INDUCTION_FORM -> {
                        val navController = x.navController
                        val bundle = Bundle()
                        if (navController.currentDestination
                                ?.getAction(R.id.action_createNewPasswordFragment_to_cyvoBex) != null
                        ) {
                            navController.navigate(R.id.action_createNewPasswordFragment_to_cyvoBex, bundle)
                        }
                    }
                    NewPasswordDestination.HOME -> {
                        val navController = x.navController
                        val bundle = Bundle()
                        if (navController.currentDestination
                                ?.getAction(R.id.action_createNewPasswordFragment_to_homeActivity) != null
                        ) {
                            navController.navigate(R.id.action_createNewPasswordFragment_to_homeActivity, bundle)
                        }
                        // Runs even when the navigation check above failed, so a HOME emission
                        // always finishes the hosting activity when one is attached.
                        x.activity?.finish()
                    }
                    else -> {
                    }
                }
            }
            28 -> {
                // Places the emitted string into the general terms message as linked text, using
                // the theme's primary color.
                val x = target as TermsConditionsFragment
                val result = value as String?
                LinkTextUtil.setLinkedText(
                    x.binding.contentTermsConditions.tvTermsConditionsGeneralMessage,
                    R.string.txt_terms_conditions_message_general,
                    result,
                    x.viewModel.appSettings.theme.primaryColor()
                )
            }
        }
    }

    /**
     * Kinds 3 and 4 pass a target value, or the target itself, to the v_2.b_2 argument. Every
     * other kind treats the argument as a SignalR message carrying JSON for a ChatHubClient.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            3 -> {
                val x = target as i8.a0_2
                (p1 as v_2.b_2).v(x.e)
            }
            4 -> {
                val x = target as com.google.android.exoplayer2.q_2
                (p1 as v_2.b_2).y(x)
            }
            else -> {
                val x = target as ChatHubClient
                val element = p1 as JsonObject
                try {
                    // Converts the Gson object to org.json by serializing it to a string and
                    // parsing that string again.
                    val jsonObject = JSONObject(element.toString())
                    // Starts from the string form of DISCONNECTED. The value is replaced with the
                    // real state's name only when both the hub connection and its state are
                    // non-null.
                    var connectionState: String = HubConnectionState.DISCONNECTED.toString()
                    x.hubConnection?.let { conn -> conn.connectionState?.let { connectionState = it.name } }
                    x.connectionState = connectionState
                    // getString throws JSONException when connectionId is absent. In that case the
                    // exception is printed and onConnected is never called, but connectionState
                    // has already been updated.
                    val connectionId = jsonObject.getString("connectionId")
                    x.listener?.onConnected(connectionId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
