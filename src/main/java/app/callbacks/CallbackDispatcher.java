/*
 * Routes several Android and library callback interfaces through one object. An integer kind
 * chooses which branch runs, and a target object, cast to the type that branch expects, receives
 * the work. Activity results for kinds 6, 7 and 8, and for every other kind, go to barcode
 * scanning, workout creation, photo upload and workout viewing screens. LiveData changes for kinds
 * 0 to 3, and for every other kind, update list, dialog and detail screens. Refresh, network event
 * listener creation and cancellation ignore kind and only cast target. Most branches start work on
 * a view model through g_2.f rather than doing it here, and a Unit left null marks a branch that
 * found nothing to handle, so a fallback can run.
 */
package app.callbacks;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.compose.ui.platform.q_2;
import androidx.compose.ui.platform.z_2;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.common.entities.api.training.series.EditSerieData;
import com.zalnerix.common.entities.api.training.sessions.MemberWorkoutResume;
import com.zalnerix.common.entities.api.training.sessions.SessionResume;
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem;
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem;
import com.zalnerix.training.calendar.fragment.CalendarExerciseListDetailsFragment;
import com.zalnerix.training.obsalin.fragment.ObsaLinFragment;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseFragment;
import com.zalnerix.training.trainingsession.fragment.SessionsTrainingFragment;
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment;
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment;
import com.zalnerix.workout.activities.BookingWorkoutActivity;
import com.zalnerix.workout.activities.CreateWorkoutActivity;
import com.zalnerix.workout.activities.SaveWorkoutSessionActivity;
import com.zalnerix.workout.activities.SeeWorkoutActivity;
import com.twilio.conversations.CancellationToken;
import com.twilio.conversations.MessageImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import scanner.ScanResult;

import kotlin.Unit;
import kotlin.text.StringsKt;

import kotlinx.coroutines.f1_2;
import kotlinx.coroutines.g0;
import kotlinx.coroutines.g_2;

import workout.viewmodel.AddWorkoutExerciseCoroutine;
import workout.viewmodel.WorkoutViewModel;
import workout.viewmodel.ScanBarcodeCoroutine;

import ui.binding.SessionListBinding;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import loading.LoadingUtil;

import app.workout.adapters.MemberSessionsAdapter;
import app.workout.adapters.WorkoutDetailsAdapter;
import app.workout.adapters.WorkoutExerciseAdapter;

import sessions.LoadSessionsCoroutine;
import sessions.SessionsTrainingViewModel;

import app.workout.edit.PhotoActions;

import app.util.AppUtils;
import createworkout.AddExerciseCoroutine;
import createworkout.AddSuperSerieCoroutine;
import createworkout.CreateWorkoutViewModel;
import photo.PhotoViewModel;
import photo.UploadPhotoCoroutine;
import prefs.LastSessionDatePrefs;
import tasks.ObservationUpdateRunnable;
import app.adapter.ObsaLinAdapter;
import scroll.ScrollToPositionRunnable;
import holders.FooterViewHolder;
import ui.DayOfWeekMapper;

/**
 * A callback dispatcher made to wrap multiple single class callback types with conditional behaviour;
 * {@link #kind} selects the behaviour and {@link #target} is the object it acts on.
 */
public final class CallbackDispatcher
        implements EventListener.Factory, SwipeRefreshLayout.OnRefreshListener, Observer, ActivityResultCallback,
        CancellationToken {
    /**
     * Branch selector read by onActivityResult and onChanged. It must agree with the runtime type
     * of target, because each branch casts target without checking, and a mismatch throws
     * ClassCastException.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on. Both fields are final, so one dispatcher always serves the
     * same kind and target.
     */
    public final Object target;

    /**
     * Callback constructor.
     */
    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 6, 7 and 8 have their own branches; any other kind falls to the SeeWorkoutActivity
     * branch. The result object is cast to the type that branch expects.
     */
    @Override
    public final void onActivityResult(Object obj) {
        // valid becomes 1 only when the scanned text has visible content. unit stays null until a
        // branch records that it handled the result.
        int valid = 0;
        Unit unit = null;
        switch (this.kind) {
            case 6:
                BookingWorkoutActivity bookingWorkoutActivity = (BookingWorkoutActivity) this.target;
                ScanResult scanResult = (ScanResult) obj;
                int bookingRequestCode = BookingWorkoutActivity.REQUEST_CODE;
                String str = scanResult.contents;
                // Null, empty or whitespace-only contents leave valid at 0, so nothing is started.
                // For example, contents made of three spaces are ignored.
                if (!(str == null || StringsKt.isBlank(str))) {
                    valid = 1;
                }
                if (valid != 0) {
                    WorkoutViewModel workoutViewModel = bookingWorkoutActivity.getViewModel();
                    // The scanned text is handed to a ScanBarcodeCoroutine bound to the activity's
                    // view model; this method returns without waiting for it.
                    g_2.f(z_2.u(workoutViewModel), null, 0, new ScanBarcodeCoroutine(workoutViewModel, str, null), 3);
                    return;
                }
                return;
            case 7:
                CreateWorkoutActivity createWorkoutActivity = (CreateWorkoutActivity) this.target;
                WorkoutExerciseItem workoutExerciseItem = (WorkoutExerciseItem) obj;
                int defaultPosition = CreateWorkoutActivity.DEFAULT_POSITION;
                // A returned item is used only while the activity still holds a selected exercise;
                // otherwise the result is dropped.
                if (workoutExerciseItem != null) {
                    WorkoutExerciseItem workoutExerciseItem2 = createWorkoutActivity.selectedExercise;
                    if (workoutExerciseItem2 != null) {
                        WorkoutSuperSerieItem workoutSuperSerieItem = createWorkoutActivity.selectedSuperSerie;
                        // With a selected super-serie, AddSuperSerieCoroutine runs and unit is
                        // set, so the exercise-only add below is skipped. Without one,
                        // AddExerciseCoroutine runs instead.
                        if (workoutSuperSerieItem != null) {
                            CreateWorkoutViewModel createWorkoutViewModel = createWorkoutActivity.getViewModel();
                            g_2.f(z_2.u(createWorkoutViewModel), null, 0, new AddSuperSerieCoroutine(createWorkoutViewModel, workoutSuperSerieItem, workoutExerciseItem2, workoutExerciseItem, null), 3);
                            unit = Unit.INSTANCE;
                        }
                        if (unit == null) {
                            CreateWorkoutViewModel createWorkoutViewModel = createWorkoutActivity.getViewModel();
                            g_2.f(z_2.u(createWorkoutViewModel), null, 0, new AddExerciseCoroutine(createWorkoutViewModel, workoutExerciseItem2, workoutExerciseItem, null), 3);
                        }
                    }
                }
                // Both selections are cleared on every path, including a null result, so a later
                // result cannot reuse an earlier pick.
                createWorkoutActivity.selectedExercise = null;
                createWorkoutActivity.selectedSuperSerie = null;
                return;
            case 8:
                SaveWorkoutSessionActivity saveWorkoutSessionActivity = (SaveWorkoutSessionActivity) this.target;
                Uri uri = (Uri) obj;
                int saveRequestCode = SaveWorkoutSessionActivity.REQUEST_CODE;
                // A null Uri leaves unit null and shows the image-too-big toast. The CLOSE_VIEW
                // marker counts as handled but uploads nothing.
                if (uri != null) {
                    if (!"CLOSE_VIEW".equals(uri.toString())) {
                        // The upload uses whatever PhotoViewModel photoLiveData holds at this
                        // moment, together with the activity's photoActions.
                        PhotoViewModel value = saveWorkoutSessionActivity.photoLiveData.getValue();
                        PhotoActions photoActions = saveWorkoutSessionActivity.photoActions;
                        g_2.f(z_2.u(value), null, 0, new UploadPhotoCoroutine(value, photoActions, uri, null), 3);
                    }
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    Toast.makeText(saveWorkoutSessionActivity, R.string.txt_image_very_big, 0).show();
                    return;
                }
                return;
            default:
                // Every kind other than 6, 7 or 8 lands here, so target must be a
                // SeeWorkoutActivity.
                SeeWorkoutActivity seeWorkoutActivity = (SeeWorkoutActivity) this.target;
                WorkoutExerciseItem workoutExerciseItem3 = (WorkoutExerciseItem) obj;
                int seeRequestCode = SeeWorkoutActivity.REQUEST_CODE;
                if (workoutExerciseItem3 != null) {
                    WorkoutExerciseItem workoutExerciseItem4 = seeWorkoutActivity.selectedExercise;
                    if (workoutExerciseItem4 != null) {
                        WorkoutSuperSerieItem workoutSuperSerieItem2 = seeWorkoutActivity.selectedSuperSerie;
                        // A selected super-serie is updated directly through replaceInSuperSerie.
                        // Only without one is AddWorkoutExerciseCoroutine started.
                        if (workoutSuperSerieItem2 != null) {
                            seeWorkoutActivity.getViewModel().replaceInSuperSerie(workoutSuperSerieItem2, workoutExerciseItem4, workoutExerciseItem3);
                            unit = Unit.INSTANCE;
                        }
                        if (unit == null) {
                            WorkoutViewModel viewModel = seeWorkoutActivity.getViewModel();
                            g_2.f(z_2.u(viewModel), null, 0, new AddWorkoutExerciseCoroutine(viewModel, workoutExerciseItem4, workoutExerciseItem3, null), 3);
                        }
                    }
                }
                // Cleared as in kind 7, whether or not the result was used.
                seeWorkoutActivity.selectedExercise = null;
                seeWorkoutActivity.selectedSuperSerie = null;
                return;
        }
    }

    /**
     * Ignores kind. target must be an EventListener, and it is passed with the call to Util.b.
     */
    @Override
    public final EventListener create(Call call) {
        return Util.b((EventListener) this.target, call);
    }

    /**
     * Ignores kind. target must be an f1_2, and it is passed to MessageImpl.a.
     */
    @Override
    public final void cancel() {
        MessageImpl.a((f1_2) this.target);
    }

    /**
     * Kinds 0 to 3 have their own branches; every other kind is treated as a workout-details
     * observation. flag starts true and is set false by kind 3's date check or by a null
     * observation.
     */
    @Override
    public final void onChanged(Object obj) {
        boolean flag = true;
        Unit unit = null;
        switch (this.kind) {
            case 0:
                CalendarExerciseListDetailsFragment calendarExerciseListDetailsFragment = (CalendarExerciseListDetailsFragment) this.target;
                Exercise exercise = (Exercise) obj;
                int noValue = CalendarExerciseListDetailsFragment.NO_VALUE;
                LoadingUtil loadingUtil = calendarExerciseListDetailsFragment.loadingUtil;
                // The loader is hidden before the null checks, so it disappears on both success
                // and failure.
                loadingUtil.hide();
                if (exercise != null) {
                    WorkoutExerciseAdapter workoutExerciseAdapter = calendarExerciseListDetailsFragment.adapter;
                    if (workoutExerciseAdapter != null) {
                        workoutExerciseAdapter.removeExercise(exercise);
                        unit = Unit.INSTANCE;
                    }
                }
                // Reached with unit null when either the exercise or the adapter is null, and
                // shown as a short generic error.
                if (unit == null) {
                    Toast.makeText(calendarExerciseListDetailsFragment.F0(), R.string.txt_generic_error_message, 0).show();
                    return;
                }
                return;
            case 1:
                ObsaLinFragment obsaLinFragment = (ObsaLinFragment) this.target;
                ArrayList arrayList = (ArrayList) obj;
                int obsaLinRequestCode = ObsaLinFragment.REQUEST_CODE;
                ObsaLinAdapter obsaLinAdapter = obsaLinFragment.obsaLinViewModel;
                if (obsaLinAdapter != null) {
                    // Position 0 is kept; every item after it is replaced by the new list
                    int count = obsaLinAdapter.getItemCount() - 1;
                    // count is read before the list changes. For example, a getItemCount() of 4
                    // reports positions 1 to 3 as removed.
                    obsaLinAdapter.notifyItemRangeRemoved(1, count);
                    obsaLinAdapter.itemsLoaded = true;
                    ArrayList items = obsaLinAdapter.items;
                    items.clear();
                    items.addAll(arrayList);
                    // The insert range is measured after addAll, so it follows the new list size
                    // rather than the old one.
                    obsaLinAdapter.notifyItemRangeInserted(1, obsaLinAdapter.getItemCount() - 1);
                    return;
                }
                return;
            case 2:
                AddOrReplaceExerciseFragment addOrReplaceExerciseFragment = (AddOrReplaceExerciseFragment) this.target;
                Boolean bool = (Boolean) obj;
                int addOrReplaceRequestCode = AddOrReplaceExerciseFragment.REQUEST_CODE;
                // true closes the host activity; false dismisses the loader and shows a try-again
                // dialog. null, or true with no attached activity, leaves unit null and falls
                // through to the long generic error toast.
                if (bool != null) {
                    if (bool.booleanValue()) {
                        Activity activity = addOrReplaceExerciseFragment.getActivity();
                        if (activity != null) {
                            activity.finish();
                            unit = Unit.INSTANCE;
                        }
                    } else {
                        addOrReplaceExerciseFragment.dismissLoading();
                        FragmentManager childFragmentManager = addOrReplaceExerciseFragment.getChildFragmentManager();
                        AppUtils.showTryAgainDialog(addOrReplaceExerciseFragment.s1(), childFragmentManager);
                        unit = Unit.INSTANCE;
                    }
                }
                if (unit == null) {
                    addOrReplaceExerciseFragment.dismissLoading();
                    Toast.makeText(addOrReplaceExerciseFragment.s1(), R.string.txt_generic_error_message, 1).show();
                    return;
                }
                return;
            case 3:
                SessionsTrainingFragment sessionsTrainingFragment = (SessionsTrainingFragment) this.target;
                SessionResume sessionResume = (SessionResume) obj;
                int defaultIndex = SessionsTrainingFragment.DEFAULT_INDEX;
                SessionListBinding sessionListBinding = sessionsTrainingFragment.binding;
                // 8 is View.GONE. The loading frame is hidden and the refresh spinner stopped
                // before the result is checked, so both end even when the resume is null.
                sessionListBinding.frameLoading.setVisibility(8);
                SessionListBinding sessionListBinding2 = sessionsTrainingFragment.binding;
                sessionListBinding2.swipeRefresh.setRefreshing(false);
                if (sessionResume != null) {
                    MemberWorkoutResume memberWorkoutResume = sessionResume.getMemberWorkoutResume();
                    // Each emission builds a new adapter from the resume, its sessions, the
                    // fragment listener, the calendar's selected day and the current filter value,
                    // and that adapter replaces the previous one.
                    MemberSessionsAdapter memberSessionsAdapter = new MemberSessionsAdapter(memberWorkoutResume, sessionResume.getMemberWorkoutSessions(), sessionsTrainingFragment.listener, sessionsTrainingFragment.getViewModel().calendarState.getSelectedDay().getDate(), sessionsTrainingFragment.getViewModel().calendarState.filter.getValue());
                    sessionsTrainingFragment.adapter = memberSessionsAdapter;
                    SessionListBinding sessionListBinding3 = sessionsTrainingFragment.binding;
                    sessionListBinding3.recyclerTrainingSessions.setAdapter(memberSessionsAdapter);
                    // q_2, built with 10 and the fragment, is posted to the main looper to run 500
                    // ms later.
                    new Handler(Looper.getMainLooper()).postDelayed(new q_2(10, sessionsTrainingFragment), 500L);
                    // The progress block sits in a try, so any failure skips it without touching
                    // the list. This covers a date parse error as well as the deliberate throw
                    // below.
                    try {
                        LastSessionDatePrefs lastSessionDatePrefs = sessionsTrainingFragment.getViewModel().lastSessionDatePrefs;
                        // A missing key reads as the empty default, which, like a null string,
                        // sends control straight to storing today's date.
                        String string = lastSessionDatePrefs.preferences.getString(lastSessionDatePrefs.key, "");
                        String str = string != null ? string : "";
                        if (!(str.length() == 0)) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            // Today is formatted and parsed again, so both sides stand for the
                            // start of a calendar day. A stored value from any earlier day gives a
                            // different time and clears flag.
                            if (simpleDateFormat.parse(str).getTime() != simpleDateFormat.parse(simpleDateFormat.format(Calendar.getInstance().getTime())).getTime()) {
                                flag = false;
                            }
                            // Already stored for today: skip the progress update
                            if (flag) {
                                throw new Exception();
                            }
                        }
                        // Today's date is stored before the scroll is scheduled. Later emissions
                        // on the same day find it and skip the whole block.
                        LastSessionDatePrefs lastSessionDatePrefs2 = sessionsTrainingFragment.getViewModel().lastSessionDatePrefs;
                        String format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
                        lastSessionDatePrefs2.preferences.edit().putString(lastSessionDatePrefs2.key, format).apply();
                        // The share of validated sessions is scaled by 100 before g0.e. For
                        // example, 3 of 12 gives 25.0, and only a positive result schedules
                        // ScrollToPositionRunnable after 300 ms.
                        int roundToInt = g0.e((float) memberWorkoutResume.getCountValidatedSessions() / memberWorkoutResume.getCountTotalSessions() * 100);
                        if (roundToInt > 0) {
                            new Handler(Looper.getMainLooper()).postDelayed(new ScrollToPositionRunnable(roundToInt, 1, sessionsTrainingFragment), 300L);
                        }
                    } catch (Exception ignored) {
                    }
                    // The fade-in layout animation runs after the try block, whatever happened
                    // inside it.
                    SessionListBinding sessionListBinding4 = sessionsTrainingFragment.binding;
                    RecyclerView recyclerView = sessionListBinding4.recyclerTrainingSessions;
                    DayOfWeekMapper.runLayoutAnimation(recyclerView, "binding.recyclerTrainingSessions", R.anim.anim_fade_in, 0);
                    unit = Unit.INSTANCE;
                }
                // A null resume leaves unit null and shows a short generic error.
                if (unit == null) {
                    Toast.makeText(sessionsTrainingFragment.F0(), R.string.txt_generic_error_message, 0).show();
                    return;
                }
                return;
            default:
                // Every kind other than 0 to 3 treats the value as an observation string for the
                // workout details screen.
                WorkoutDetailsFragment workoutDetailsFragment = (WorkoutDetailsFragment) this.target;
                String str2 = (String) obj;
                int defaultFlag = WorkoutDetailsFragment.DEFAULT_FLAG;
                WorkoutDetailsAdapter workoutDetailsAdapter = workoutDetailsFragment.detailsHolder;
                if (workoutDetailsAdapter != null) {
                    EditSerieData editSerieData = workoutDetailsAdapter.editSerieData;
                    if (editSerieData != null) {
                        // The observation, possibly null, is written into the current edit data
                        // when there is one.
                        editSerieData.setObservation(str2);
                    }
                    FooterViewHolder footerViewHolder = workoutDetailsAdapter.footerHolder;
                    if (footerViewHolder != null) {
                        // The flag given to ObservationUpdateRunnable is true for any non-null
                        // string, an empty one included, and false for null. The update is delayed
                        // 500 ms and is scheduled only when a footer holder exists.
                        if (str2 == null) {
                            flag = false;
                        }
                        new Handler(Looper.getMainLooper()).postDelayed(new ObservationUpdateRunnable(2, footerViewHolder, flag), 500L);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Ignores kind; target must be a WorkoutFragment.
     */
    @Override
    public final void onRefresh() {
        WorkoutFragment workoutFragment = (WorkoutFragment) this.target;
        int defaultIndex = WorkoutFragment.DEFAULT_INDEX;
        SessionsTrainingViewModel viewModel = workoutFragment.getViewModel();
        int month = workoutFragment.getNavArgs().month;
        int year = workoutFragment.getNavArgs().year;
        // Existing items are cleared before the reload starts, so the reload for the nav-argument
        // month and year begins from an empty list.
        viewModel.sessionItems.clear();
        g_2.f(z_2.u(viewModel), null, 0, new LoadSessionsCoroutine(viewModel, month, year, null), 3);
    }
}
