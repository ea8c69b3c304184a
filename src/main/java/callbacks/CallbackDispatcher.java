/*
 * Routes three kinds of callbacks (lifecycle Observer updates, activity results and a cancellation
 * request) to screen-specific handlers, picking the handler by the integer caseId fixed at
 * construction. Each handler casts the shared target to the screen type its case expects and casts
 * the incoming value to the payload that screen receives, so caseId and target must be paired
 * consistently or the first cast throws ClassCastException. Several observer cases first hide a
 * loading view, then fill a list adapter, show a ResultDialogFragment, or finish or navigate away.
 * Activity-result cases read a parcelable from the returned Intent, start a view-model task, and
 * in most cases then clear the activity's selection fields. cancel ignores caseId and hands the
 * target, cast to f1_2, to MediaClientExtensionsKt.a.
 */
package callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import app.util.NumberUtils;
import androidx.compose.ui.platform.z_2;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.entities.api.PersonalData;
import com.zalnerix.common.entities.api.booking.Schedule;
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper;
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace;
import com.zalnerix.common.entities.uimodel.workout.FiltersSelected;
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem;
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries;
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem;
import com.zalnerix.settings.ui.ChangeLanguageFragment;
import com.zalnerix.settings.ui.DataAccessSettingsFragment;
import com.zalnerix.settings.ui.PersonalInformationSettingsFragment;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarFragment;
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseListFragment;
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment;
import com.zalnerix.workout.activities.BookingWorkoutActivity;
import com.zalnerix.workout.activities.CreateWorkoutActivity;
import com.zalnerix.workout.activities.DetailExerciseEditableActivity;
import com.zalnerix.workout.activities.SeeWorkoutActivity;
import com.zalnerix.workout.activities.SelfAssignedWorkoutListActivity;
import com.twilio.conversations.CancellationToken;
import com.twilio.conversations.extensions.MediaClientExtensionsKt;

import app.util.AppUtils;

import animations.ViewAnimations;

import training.ui.AddOrReplaceAdapter;

import calendarholders.HeaderHolder;

import checks.Intrinsics;

import core.Pair;

import app.payment.FavoriteBookingFragment;

import app.questionnaire.FormPagesAdapter;

import languages.LanguageListAdapter;

import settings.viewmodel.ChangeLanguageViewModel;

import navigation.NavController;
import navigation.NavDestination;

import app.callback.CallbackAdapter;

import passwordsettings.PasswordResultListener;

import repository.SettingsRepository;


import app.booking.detail.ScheduleListAdapterHolder;

import app.ui.listeners.ResultDialogFragment;

import app.workout.ui2.EditSerieResult;

import settings.databinding.ChangeLanguageBinding;
import settings.databinding.DataAccessSettingsBinding;
import settings.databinding.SettingsFormBindingBase;

import tabs.TabConfigurationCallbacks;

import ui.binding.FragmentObsaLinContentListBinding;
import ui.binding.RegisterActivityLogsCalendarBinding;
import ui.binding.RegisterActivityLogsDetailsBinding;
import ui.binding.WorkoutFragmentBinding;

import trainingresult.WorkoutCompletionListener;

import loading.LoadingUtil;
import utils.ParcelableExtrasUtil;

import workoutdetail.AddExerciseTask;
import workoutdetail.AddToSuperSerieTask;
import workoutdetail.WorkoutDetailViewModel;

import workouteditor.AddExerciseAction;
import workouteditor.AddToSuperSerieAction;
import workouteditor.CreateWorkoutViewModel;
import workouteditor.SelfAssignedWorkoutViewModel;
import workouteditor.SeriesEditViewModel;
import workouteditor.UpdateSeriesAction;

import kotlinx.coroutines.f1_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Shared observer, activity result callback and cancellation token; {@code caseId} selects the handler.
 */
public final class CallbackDispatcher implements Observer, ActivityResultCallback, CancellationToken {
   /**
    * Screen object the handlers act on; every case casts it to a different fragment or activity
    * type, so it must match the type that caseId selects or the callback fails with
    * ClassCastException.
    */
   public final Object target;
   /**
    * Selects the handler: onChanged handles 2, 3, 5, 6, 7 and 8 and sends any other value to the
    * WorkoutFragment branch; onActivityResult handles 10 to 13 and sends any other value to the
    * SelfAssignedWorkoutListActivity branch. cancel never reads it.
    */
   public final int caseId;

   /**
    * Stores both values without any check; a wrong pairing only shows up as a ClassCastException
    * when a callback later fires.
    */
   public CallbackDispatcher(int caseId, Object target) {
      this.caseId = caseId;
      this.target = target;
   }

   /**
    * Handles one observed value for the screen chosen by caseId. The value is cast per case: a
    * language list, a Boolean outcome, an UpdateFavoriteActivity, an ElementsToAddOrReplace, or an
    * Integer status code.
    */
   @Override
   public final void onChanged(Object data) {
      Object target = this.target;
      switch (caseId) {
         case 2:
            ChangeLanguageFragment changeLanguageFragment = (ChangeLanguageFragment) target;
            // Each emission is the full language list; a value of any other list type fails this
            // cast with ClassCastException.
            ArrayList languages = (ArrayList) data;
            int languageIndex = ChangeLanguageFragment.DEFAULT_INDEX;
            Intrinsics.f(changeLanguageFragment, "this$0");
            ChangeLanguageBinding changeLanguageBinding = changeLanguageFragment.binding;
            // If Intrinsics.l returns, the following throw null raises a NullPointerException, so
            // no later line runs with a null binding; the same guard repeats before every binding
            // read in this method.
            if (changeLanguageBinding == null) {
               Intrinsics.l("binding");
               throw null;
            }
            // Visibility 8 is View.GONE, so the loading indicator leaves the layout once the list
            // has arrived.
            changeLanguageBinding.loadingView.setVisibility(8);
            ChangeLanguageBinding changeLanguageBinding2 = changeLanguageFragment.binding;
            if (changeLanguageBinding2 == null) {
               Intrinsics.l("binding");
               throw null;
            }
            RecyclerView recyclerView = changeLanguageBinding2.languageList;
            // setHasFixedSize lets RecyclerView skip re-measuring itself when adapter contents
            // change.
            recyclerView.setHasFixedSize(true);
            ChangeLanguageBinding changeLanguageBinding3 = changeLanguageFragment.binding;
            if (changeLanguageBinding3 == null) {
               Intrinsics.l("binding");
               throw null;
            }
            changeLanguageFragment.F0();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
            changeLanguageBinding3.languageList.setLayoutManager(linearLayoutManager);
            Intrinsics.e(languages, "it");
            ChangeLanguageViewModel viewModel = changeLanguageFragment.getViewModel();
            SettingsRepository preferencesRepository = changeLanguageFragment.getViewModel().settingsRepository;
            // Every emission builds a new LanguageListAdapter over the emitted list, passing the
            // view model and that view model's settingsRepository, and stores it in
            // languageAdapter; the layout manager is set first, then the stored adapter is
            // attached below.
            changeLanguageFragment.languageAdapter = new LanguageListAdapter(languages, viewModel, preferencesRepository);
            ChangeLanguageBinding changeLanguageBinding4 = changeLanguageFragment.binding;
            if (changeLanguageBinding4 == null) {
               Intrinsics.l("binding");
               throw null;
            }
            changeLanguageBinding4.languageList.setAdapter(changeLanguageFragment.languageAdapter);
            break;
         case 3:
            DataAccessSettingsFragment dataAccessSettingsFragment = (DataAccessSettingsFragment) target;
            Boolean updated = (Boolean) data;
            int dataAccessState = DataAccessSettingsFragment.defaultState;
            Intrinsics.f(dataAccessSettingsFragment, "this$0");
            DataAccessSettingsBinding dataAccessSettingsBinding = dataAccessSettingsFragment.binding;
            if (dataAccessSettingsBinding == null) {
               Intrinsics.l("binding");
               throw null;
            }
            dataAccessSettingsBinding.loadingView.setVisibility(8);
            Intrinsics.e(updated, "result");
            ResultDialogFragment resultDialogFragment;
            // true builds the success screen: title, subtitle and two text lines with DOUBLE_TEXT
            // type and SUCCESS level.
            if (updated) {
               // The long constructor call passes null for every object argument; the setters
               // below fill only the fields this dialog uses.
               ResultData resultData = new ResultData(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, 8388607, null);
               resultData.setTitle(dataAccessSettingsFragment.K0(R.string.txt_ready));
               resultData.setSubtitle(dataAccessSettingsFragment.K0(R.string.txt_password_update_success));
               resultData.setText1(dataAccessSettingsFragment.K0(R.string.txt_password_update_success_message_1));
               resultData.setText2(dataAccessSettingsFragment.K0(R.string.txt_password_update_success_message_2));
               resultData.setType(TypeResultScreen.DOUBLE_TEXT);
               resultData.setLevel(LevelResultScreen.SUCCESS);
               // One PasswordResultListener instance is both the first button's listener and the
               // close action, so either way of leaving the dialog runs the same code.
               PasswordResultListener passwordResultListener = new PasswordResultListener(dataAccessSettingsFragment);
               resultData.setListener1(passwordResultListener);
               resultData.setCloseAction(passwordResultListener);
               resultDialogFragment = new ResultDialogFragment();
               resultDialogFragment.resultData = resultData;
            } else {
               // false builds the ERROR-level screen with a try-again button label; no listener or
               // close action is set on this ResultData.
               ResultData resultData = new ResultData(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, 8388607, null);
               resultData.setTitle(dataAccessSettingsFragment.K0(R.string.txt_ops));
               resultData.setSubtitle(dataAccessSettingsFragment.K0(R.string.txt_something_didnt_go_well));
               resultData.setText1(dataAccessSettingsFragment.K0(R.string.txt_password_update_error_message_1));
               resultData.setText2(dataAccessSettingsFragment.K0(R.string.txt_change_password_error_msg));
               resultData.setTextButton1(dataAccessSettingsFragment.K0(R.string.btn_txt_try_again));
               resultData.setType(TypeResultScreen.DOUBLE_TEXT);
               resultData.setLevel(LevelResultScreen.ERROR);
               resultDialogFragment = new ResultDialogFragment();
               resultDialogFragment.resultData = resultData;
            }
            // Both branches meet here: the chosen dialog is passed to B1 together with the
            // fragment's E0() result and the fixed tag RESULT_UPDATE_PASSWORD.
            resultDialogFragment.B1(dataAccessSettingsFragment.E0(), "RESULT_UPDATE_PASSWORD");
            break;
         case 5:
            FavoriteBookingFragment favoriteBookingFragment = (FavoriteBookingFragment) target;
            UpdateFavoriteActivity updateFavoriteActivity = (UpdateFavoriteActivity) data;
            int favoriteIndex = FavoriteBookingFragment.DEFAULT_INDEX;
            Intrinsics.f(favoriteBookingFragment, "this$0");
            // A failed request only adds a long toast; the adapter update below still runs in both
            // outcomes.
            if (!updateFavoriteActivity.getResult()) {
               Toast.makeText(favoriteBookingFragment.F0(), R.string.txt_not_process_favorite, 1).show();
            }
            ScheduleListAdapterHolder scheduleListAdapterHolder = favoriteBookingFragment.scheduleAdapter;
            if (scheduleListAdapterHolder != null) {
               // favoriteInProgress is cleared whether the request succeeded or not.
               scheduleListAdapterHolder.favoriteInProgress = false;
               // listReservations holds mixed items; only Schedule entries whose activity id
               // equals the update's idActivity are touched, and every match is updated, not just
               // the first.
               Iterator<Object> it = scheduleListAdapterHolder.listReservations.iterator();
               Intrinsics.e(it, "listReservations.iterator()");
               while (it.hasNext()) {
                  Object next = it.next();
                  if (next instanceof Schedule) {
                     Schedule schedule = (Schedule) next;
                     if (schedule.getActivity().getId() == updateFavoriteActivity.getIdActivity()) {
                        // The new flag combines the request direction with its outcome: adding and
                        // succeeding gives true, adding and failing gives false, removing and
                        // succeeding gives !true = false, removing and failing gives !false =
                        // true, so a failed request leaves the flag opposite to what was asked.
                        schedule.setFavorite(updateFavoriteActivity.isAddFavorite() ? updateFavoriteActivity.getResult() : !updateFavoriteActivity.getResult());
                     }
                  }
               }
               // i() runs once, after the loop has changed every matching schedule.
               scheduleListAdapterHolder.i();
            }
            break;
         case 6:
            RegisterActivityLogsInCalendarDetailsFragment detailsFragment = (RegisterActivityLogsInCalendarDetailsFragment) target;
            Boolean saved = (Boolean) data;
            int detailsIndex = RegisterActivityLogsInCalendarDetailsFragment.DEFAULT_INDEX;
            Intrinsics.f(detailsFragment, "this$0");
            Intrinsics.e(saved, "result");
            // A successful save finishes the activity returned by D0(), which is null-checked
            // first.
            if (saved.booleanValue()) {
               Activity activity = detailsFragment.D0();
               if (activity != null) {
                  activity.finish();
               }
            } else {
               // On failure the loading view is hidden and AppUtils.showTryAgainDialog is given
               // the fragment's s1() result and the manager from E0().
               RegisterActivityLogsDetailsBinding registerActivityLogsDetailsBinding = detailsFragment.binding;
               if (registerActivityLogsDetailsBinding == null) {
                  Intrinsics.l("binding");
                  throw null;
               }
               registerActivityLogsDetailsBinding.loadingView.setVisibility(8);
               FragmentManager childFragmentManager = detailsFragment.E0();
               Intrinsics.e(childFragmentManager, "childFragmentManager");
               AppUtils.showTryAgainDialog(detailsFragment.s1(), childFragmentManager);
            }
            break;
         case 7:
            RegisterActivityLogsInCalendarFragment calendarFragment = (RegisterActivityLogsInCalendarFragment) target;
            // A null value marks failure and leads only to the generic error toast at the end of
            // this case.
            ElementsToAddOrReplace elementsToAddOrReplace = (ElementsToAddOrReplace) data;
            int calendarIndex = RegisterActivityLogsInCalendarFragment.DEFAULT_INDEX;
            Intrinsics.f(calendarFragment, "this$0");
            RegisterActivityLogsCalendarBinding registerActivityLogsCalendarBinding = calendarFragment.binding;
            if (registerActivityLogsCalendarBinding == null) {
               Intrinsics.l("binding");
               throw null;
            }
            // The loading view is hidden before the null check, so it disappears on success and on
            // failure.
            registerActivityLogsCalendarBinding.loadingView.setVisibility(8);
            if (elementsToAddOrReplace != null) {
               // On later emissions an adapter already exists: the header's empty state is set to
               // whether s() returns 0, then i() is called on the adapter.
               AddOrReplaceAdapter addOrReplaceAdapter = calendarFragment.adapter;
               if (addOrReplaceAdapter != null) {
                  HeaderHolder headerHolder = addOrReplaceAdapter.headerHolder;
                  if (headerHolder != null) {
                     headerHolder.showEmptyState(addOrReplaceAdapter.s() == 0);
                  }
                  addOrReplaceAdapter.i();
               } else {
                  // The first non-null emission creates the adapter from the nav-arg item id, the
                  // emitted elements, the fragment itself and the id of the calendar state's
                  // selected filter, attaches it to the recycler and fades the recycler in.
                  calendarFragment.adapter = new AddOrReplaceAdapter(calendarFragment.getNavArgs().itemId, elementsToAddOrReplace, calendarFragment, calendarFragment.getRegisterViewModel().calendarState.selectedFilter.getId());
                  RegisterActivityLogsCalendarBinding registerActivityLogsCalendarBinding2 = calendarFragment.binding;
                  if (registerActivityLogsCalendarBinding2 == null) {
                     Intrinsics.l("binding");
                     throw null;
                  }
                  registerActivityLogsCalendarBinding2.recyclerSportActivityInCalendar.setAdapter(calendarFragment.adapter);
                  RegisterActivityLogsCalendarBinding registerActivityLogsCalendarBinding3 = calendarFragment.binding;
                  if (registerActivityLogsCalendarBinding3 == null) {
                     Intrinsics.l("binding");
                     throw null;
                  }
                  ViewAnimations.showWithAnimation(registerActivityLogsCalendarBinding3.recyclerSportActivityInCalendar, "binding.recyclerSportActivityInCalendar", R.anim.anim_fade_in, 0);
               }
            } else {
               Toast.makeText(calendarFragment.s1(), R.string.txt_generic_error_message, 1).show();
            }
            break;
         case 8:
            ObsaLinExerciseListFragment obsaLinFragment = (ObsaLinExerciseListFragment) target;
            Boolean finished = (Boolean) data;
            int obsaLinIndex = ObsaLinExerciseListFragment.DEFAULT_INDEX;
            Intrinsics.f(obsaLinFragment, "this$0");
            Intrinsics.e(finished, "result");
            // true runs, in order: an analytics event, a conditional navigation, the close-routine
            // broadcast, then finishing the activity.
            if (finished.booleanValue()) {
               FirebaseAnalytics.getInstance(obsaLinFragment.s1()).a.c(null, "View_Training_Workout02", null, false);
               NavController navController2 = obsaLinFragment.navController;
               if (navController2 == null) {
                  Intrinsics.l("navController");
                  throw null;
               }
               NavDestination currentDestination = navController2.e();
               // Navigation via nav_to_training is attempted only when e() returns a destination
               // whose D field equals self_training_list_exercise; a null destination or any other
               // id skips it.
               if ((currentDestination != null && R.id.self_training_list_exercise == currentDestination.D ? 1 : 0) != 0) {
                  navController2.i(R.id.nav_to_training, null);
               }
               Context context = obsaLinFragment.D0();
               if (context != null) {
                  // The broadcast goes to any receiver registered for this action string, and only
                  // when D0() is non-null.
                  context.sendBroadcast(new Intent("com.Intelinova.TgApp.CLOSE_ROUTINE_ACTIVITY"));
               }
               Activity activity = obsaLinFragment.D0();
               if (activity != null) {
                  activity.finish();
               }
            } else {
               // On failure the list is restored: loading view hidden, recycler faded in and set
               // to visibility 0 (View.VISIBLE), then a long generic error toast.
               FragmentObsaLinContentListBinding fragmentObsaLinContentListBinding = obsaLinFragment.binding;
               if (fragmentObsaLinContentListBinding == null) {
                  Intrinsics.l("binding");
                  throw null;
               }
               fragmentObsaLinContentListBinding.loadingView.setVisibility(8);
               FragmentObsaLinContentListBinding fragmentObsaLinContentListBinding2 = obsaLinFragment.binding;
               if (fragmentObsaLinContentListBinding2 == null) {
                  Intrinsics.l("binding");
                  throw null;
               }
               RecyclerView contentList = fragmentObsaLinContentListBinding2.recyclerObsaLinContent;
               Intrinsics.e(contentList, "binding.recyclerObsaLinContent");
               contentList.startAnimation(AnimationUtils.loadAnimation(contentList.getContext(), R.anim.anim_fade_in));
               contentList.setVisibility(0);
               Toast.makeText(obsaLinFragment.F0(), R.string.txt_generic_error_message, 1).show();
            }
            break;
         default:
            WorkoutFragment workoutFragment = (WorkoutFragment) target;
            // statusCode may be null; the explicit null checks below keep unboxing from throwing
            // and send null to the final else branch.
            Integer statusCode = (Integer) data;
            int workoutIndex = WorkoutFragment.DEFAULT_INDEX;
            Intrinsics.f(workoutFragment, "this$0");
            LoadingUtil loadingUtil = workoutFragment.loadingUtil;
            if (loadingUtil == null) {
               Intrinsics.l("loadingUtil");
               throw null;
            }
            // The loading overlay is hidden before branching, so it is gone whichever status
            // arrives.
            loadingUtil.hide();
            // 200 backs out through onBackPressed, 400 shows a completion dialog, and any other
            // value, including null, finishes the activity. Example: 404 fails both comparisons
            // and finishes.
            if (statusCode != null && statusCode.intValue() == 200) {
               ComponentActivity activity = workoutFragment.D0();
               if (activity != null) {
                  activity.onBackPressed();
               }
            } else if (statusCode != null && statusCode.intValue() == 400) {
               WorkoutFragmentBinding workoutFragmentBinding = workoutFragment.binding;
               if (workoutFragmentBinding == null) {
                  Intrinsics.l("binding");
                  throw null;
               }
               // Visibility 4 is View.INVISIBLE, so the content disappears behind the dialog but
               // keeps its layout space.
               workoutFragmentBinding.workoutContent.setVisibility(4);
               ResultData resultData = new ResultData(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, 8388607, null);
               resultData.setTitle(workoutFragment.K0(R.string.txt_congratulations));
               resultData.setSubtitle(workoutFragment.K0(R.string.txt_objective_ok));
               resultData.setType(TypeResultScreen.DOUBLE_TEXT);
               resultData.setText1(workoutFragment.K0(R.string.txt_finished_routine));
               // The second text line depends on the user's center permission:
               // getCanMemberAssignWorkout true picks txt_now_continue, false picks the
               // without-permission variant.
               resultData.setText2(workoutFragment.K0(workoutFragment.getViewModel().userRepository.getUser().getCenterPermission().getCanMemberAssignWorkout() ? R.string.txt_now_continue : R.string.txt_now_continue_without_permission));
               resultData.setLevel(LevelResultScreen.SUCCESS);
               // The same WorkoutCompletionListener serves as the first button action and the
               // close action.
               WorkoutCompletionListener workoutCompletionListener = new WorkoutCompletionListener(workoutFragment);
               resultData.setListener1(workoutCompletionListener);
               resultData.setCloseAction(workoutCompletionListener);
               ResultDialogFragment completionDialog = new ResultDialogFragment();
               completionDialog.resultData = resultData;
               // The dialog is passed to B1 with the fragment's E0() result and an empty tag.
               completionDialog.B1(workoutFragment.E0(), "");
            } else {
               Activity activity = workoutFragment.D0();
               if (activity != null) {
                  activity.finish();
               }
            }
            break;
      }
   }

   /**
    * Handles results from launched screens. Cases 10, 11 and 13 add a picked exercise to a
    * workout, 12 updates an edited series, and the default case applies filters from a Pair.
    */
   @Override
   public final void onActivityResult(Object result) {
      switch(this.caseId) {
         case 10:
            BookingWorkoutActivity bookingWorkoutActivity = (BookingWorkoutActivity) this.target;
            ActivityResult activityResult = (ActivityResult) result;
            int bookingPosition = BookingWorkoutActivity.DEFAULT_POSITION;
            Intrinsics.f(bookingWorkoutActivity, "this$0");
            // Nothing is read from the Intent unless field w equals -1; any other value skips
            // straight to resetting the selection fields.
            if (activityResult.w == -1) {
               Intent intent = activityResult.x;
               // The extra under EXERCISE_SELECTED_KEY is read as a WorkoutExerciseItem; a missing
               // Intent or extra yields null and no task starts.
               WorkoutExerciseItem workoutExerciseItem = intent != null ? (WorkoutExerciseItem)intent.getParcelableExtra("EXERCISE_SELECTED_KEY") : null;
               if (workoutExerciseItem != null) {
                  // selectedSuperSerie is read once into a local that decides the target: with a
                  // super-serie the exercise goes into it through AddToSuperSerieTask, otherwise
                  // AddExerciseTask adds it alone. Both ifs test the same local, so exactly one
                  // task starts.
                  WorkoutSuperSerieItem workoutSuperSerieItem = bookingWorkoutActivity.selectedSuperSerie;
                  if (workoutSuperSerieItem != null) {
                     WorkoutDetailViewModel viewModel = bookingWorkoutActivity.getViewModel();
                     // The task is handed to g_2.f with the scope that z_2.u returns for the view
                     // model; the task object carries the view model and the items.
                     kotlinx.coroutines.g_2.f(z_2.u(viewModel), null, 0, new AddToSuperSerieTask(viewModel, workoutSuperSerieItem, workoutExerciseItem, null), 3);
                  }
                  if (workoutSuperSerieItem == null) {
                     WorkoutDetailViewModel viewModel = bookingWorkoutActivity.getViewModel();
                     kotlinx.coroutines.g_2.f(z_2.u(viewModel), null, 0, new AddExerciseTask(viewModel, workoutExerciseItem, null), 3);
                  }
               }
            }
            // Both fields are cleared after every result, whatever the outcome, so a later launch
            // cannot reuse a stale super-serie.
            bookingWorkoutActivity.pendingSelection = null;
            bookingWorkoutActivity.selectedSuperSerie = null;
            return;
         case 11:
            CreateWorkoutActivity createWorkoutActivity = (CreateWorkoutActivity) this.target;
            ActivityResult activityResult2 = (ActivityResult) result;
            int createPosition = CreateWorkoutActivity.DEFAULT_POSITION;
            Intrinsics.f(createWorkoutActivity, "this$0");
            if (activityResult2.w == -1) {
               Intent intent2 = activityResult2.x;
               // This case reads the extra through ParcelableExtrasUtil with the
               // WorkoutExerciseItem class, unlike cases 10 and 13, which pass only the key; the
               // rest of the flow matches case 10 but uses CreateWorkoutViewModel actions.
               WorkoutExerciseItem workoutExerciseItem2 = intent2 != null ? (WorkoutExerciseItem)ParcelableExtrasUtil.getParcelableExtra(intent2, "EXERCISE_SELECTED_KEY", WorkoutExerciseItem.class) : null;
               if (workoutExerciseItem2 != null) {
                  WorkoutSuperSerieItem workoutSuperSerieItem2 = createWorkoutActivity.selectedSuperSerie;
                  if (workoutSuperSerieItem2 != null) {
                     CreateWorkoutViewModel viewModel = createWorkoutActivity.getViewModel();
                     kotlinx.coroutines.g_2.f(z_2.u(viewModel), null, 0, new AddToSuperSerieAction(viewModel, workoutSuperSerieItem2, workoutExerciseItem2, null), 3);
                  }
                  if (workoutSuperSerieItem2 == null) {
                     CreateWorkoutViewModel viewModel = createWorkoutActivity.getViewModel();
                     kotlinx.coroutines.g_2.f(z_2.u(viewModel), null, 0, new AddExerciseAction(viewModel, workoutExerciseItem2, null), 3);
                  }
               }
            }
            // Cleared after every result, as in case 10.
            createWorkoutActivity.pendingSelection = null;
            createWorkoutActivity.selectedSuperSerie = null;
            return;
         case 12:
            DetailExerciseEditableActivity detailExerciseEditableActivity = (DetailExerciseEditableActivity) this.target;
            ActivityResult activityResult3 = (ActivityResult) result;
            int detailPosition = DetailExerciseEditableActivity.DEFAULT_POSITION;
            Intrinsics.f(detailExerciseEditableActivity, "this$0");
            if (activityResult3.w == -1) {
               Intent intent3 = activityResult3.x;
               // Here the same key carries a WorkoutSeries rather than an exercise item.
               WorkoutSeries workoutSeries = intent3 != null ? (WorkoutSeries)intent3.getParcelableExtra("EXERCISE_SELECTED_KEY") : null;
               if (workoutSeries != null) {
                  SeriesEditViewModel seriesEditViewModel = detailExerciseEditableActivity.viewModel.getValue();
                  // A null idWorkoutExercise becomes an empty string in EditSerieResult; the serie
                  // number and the volume, intensity and effort values and types are copied
                  // straight from the series.
                  String idWorkoutExercise = workoutSeries.getIdWorkoutExercise();
                  EditSerieResult editSerieResult = new EditSerieResult(
                  idWorkoutExercise != null ? idWorkoutExercise : "",
                   workoutSeries.getNumberSerie(), workoutSeries.getVolumenValue(), workoutSeries.getVolumenType(), workoutSeries.getIntensityValue(), workoutSeries.getIntensityType(), workoutSeries.getEffortValue(), workoutSeries.getEffortType());
                  // UpdateSeriesAction runs in the series view model's scope; this case has no
                  // selection fields to reset.
                  kotlinx.coroutines.g_2.f(z_2.u(seriesEditViewModel), null, 0, new UpdateSeriesAction(seriesEditViewModel, editSerieResult, null), 3);
               }
            }
            return;
         case 13:
            SeeWorkoutActivity seeWorkoutActivity = (SeeWorkoutActivity) this.target;
            ActivityResult activityResult4 = (ActivityResult) result;
            int seePosition = SeeWorkoutActivity.DEFAULT_POSITION;
            Intrinsics.f(seeWorkoutActivity, "this$0");
            if (activityResult4.w == -1) {
               Intent intent4 = activityResult4.x;
               WorkoutExerciseItem workoutExerciseItem3 = intent4 != null ? (WorkoutExerciseItem)intent4.getParcelableExtra("EXERCISE_SELECTED_KEY") : null;
               if (workoutExerciseItem3 != null) {
                  WorkoutSuperSerieItem workoutSuperSerieItem3 = seeWorkoutActivity.selectedSuperSerie;
                  if (workoutSuperSerieItem3 != null) {
                     WorkoutDetailViewModel viewModel = seeWorkoutActivity.getViewModel();
                     kotlinx.coroutines.g_2.f(z_2.u(viewModel), null, 0, new AddToSuperSerieTask(viewModel, workoutSuperSerieItem3, workoutExerciseItem3, null), 3);
                  }
                  if (workoutSuperSerieItem3 == null) {
                     WorkoutDetailViewModel viewModel = seeWorkoutActivity.getViewModel();
                     kotlinx.coroutines.g_2.f(z_2.u(viewModel), null, 0, new AddExerciseTask(viewModel, workoutExerciseItem3, null), 3);
                  }
               }
            }
            // Same unconditional reset as cases 10 and 11.
            seeWorkoutActivity.pendingSelection = null;
            seeWorkoutActivity.selectedSuperSerie = null;
            return;
         default:
            SelfAssignedWorkoutListActivity selfAssignedWorkoutListActivity = (SelfAssignedWorkoutListActivity) this.target;
            // The default case expects a Pair whose first element is a Boolean gate and whose
            // second is a FiltersSelected.
            Pair pair = (Pair) result;
            int selfAssignedPosition = SelfAssignedWorkoutListActivity.DEFAULT_POSITION;
            Intrinsics.f(selfAssignedWorkoutListActivity, "this$0");
            // false leaves the filters untouched; true stores the new FiltersSelected and
            // reapplies it with the view model's currentSearch and currentSort, so search and sort
            // are kept across the filter change.
            if (((Boolean) pair.first).booleanValue()) {
               SelfAssignedWorkoutViewModel viewModel2 = (SelfAssignedWorkoutViewModel) selfAssignedWorkoutListActivity.viewModel.getValue();
               FiltersSelected filterSelected = (FiltersSelected) pair.second;
               viewModel2.getClass();
               Intrinsics.f(filterSelected, "filterSelected");
               viewModel2.filtersSelected = filterSelected;
               viewModel2.applyFilters(filterSelected, viewModel2.currentSearch, viewModel2.currentSort);
            }
            return;
      }
   }

   /**
    * Ignores caseId: casts target to f1_2 and passes it to MediaClientExtensionsKt.a, so this
    * object works as a token only when built with such a target; any other target throws
    * ClassCastException here.
    */
   @Override
   public final void cancel() {
      MediaClientExtensionsKt.a((f1_2)this.target);
   }

   /** Throws a checked exception without declaring it. */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original throwable is thrown unchanged; the
      // RuntimeException return type lets a caller write throw rethrow(e) so the compiler sees the
      // statement end the flow.
      throw (T) thrown;
   }
}
