/*
 * Dispatches a click to one of six actions picked by actionType, casting the untyped owner and
 * payload references to the types that branch expects. The actions confirm a fee-and-credits
 * dialog, turn a diary activity into a booking event for the fragment's navController, skip a
 * poll, show diet observations, choose a reminder mode, and, for every other code, apply an
 * exercise objective filter. Dialog branches call w1(false, false), before the callback in case 1
 * and after it in cases 5 and 9. The reminder branch derives its mode from which options the data
 * enables and from the dialog's switch.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.entities.api.booking.Schedule;
import com.zalnerix.common.entities.api.home.DiaryActivityActions;
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem;
import com.zalnerix.common.entities.api.polls.ResultPollData;
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType;
import com.zalnerix.common.entities.uimodel.timetablebooking.FeeAndCreditsDialogData;
import com.zalnerix.diet.ui.fragments.DietFragment;

import diary.DiaryActivityFragment;
import diarynav.BookingActionEvent;
import app.workout.adapters.ExerciseFilterFragment;
import polls.PollDialogFragment;
import reminderdialog.ReminderDialogFragment;
import reminders.ReminderModeHolder;
import app.booking.detail.ReservationViewHolder;
import scheduling.ScheduleActionListener;

public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Owner and payload swap roles between branches, so their runtime types must match what the
     * chosen actionType casts to.
     */
    public final Object owner;
    public final Object payload;
    public final int actionType;

    /**
     * Cases 4 to 6 put the data object in owner and the fragment in payload, the reverse of case
     * 1, so check the branch before choosing the argument order. The bodies of the listener, info
     * and result dialogs' buttons (cases 0, 2 and 3) live in those dialogs.
     */
    public SwitchClickListener(int actionType, Object owner, Object payload) {
        this.actionType = actionType;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Schedule schedule;
        // Codes not listed here, such as 0, 2, 3, 7 and 8, reach the default filter branch.
        switch (this.actionType) {
            case 1:
                FeeAndCreditsDialogFragment feeAndCreditsDialogFragment = (FeeAndCreditsDialogFragment) this.owner;
                FeeAndCreditsDialogData feeAndCreditsDialogData = (FeeAndCreditsDialogData) this.payload;
                // w1 runs before the positive callback; dialog data without a listener ends the
                // click here.
                feeAndCreditsDialogFragment.w1(false, false);
                FeeAndCreditsListener feeAndCreditsListener = feeAndCreditsDialogData.getListener();
                if (feeAndCreditsListener != null) {
                    feeAndCreditsListener.onPositiveClick();
                }
                return;
            case 4:
                DiaryActivityDataItem diaryActivityDataItem = (DiaryActivityDataItem) this.owner;
                DiaryActivityFragment diaryActivityFragment = (DiaryActivityFragment) this.payload;
                int i = DiaryActivityFragment.ID;
                // The event carries CANCEL_APPOINTMENT and the ACTIVITY_TO_WEB action id, copies
                // the ids, name, description, image, room, duration, url, staff and date from the
                // diary item, and leaves the other booking fields null.
                BookingAction bookingAction = new BookingAction(diaryActivityDataItem.getIdV2(), diaryActivityDataItem.getIdActionV2(), null, null, null, diaryActivityDataItem.getName(), diaryActivityDataItem.getDescription(), BookingActionType.CANCEL_APPOINTMENT, diaryActivityDataItem.getUrlImage(), diaryActivityDataItem.getRoom(), diaryActivityDataItem.getDuration(), null, diaryActivityDataItem.getUrl(), diaryActivityDataItem.getStaff(), diaryActivityDataItem.getDate(), DiaryActivityActions.ACTIVITY_TO_WEB.getId(), 2076, null);
                BookingActionEvent bookingActionEvent = new BookingActionEvent(bookingAction);
                e4.o navController = diaryActivityFragment.navController;
                e4.w_2 currentDestination = navController.e();
                // Only navigate when the current destination offers this action
                if (currentDestination != null && currentDestination.h(R.id.action_main_diary_to_nav_to_scheduled_videocall) != null) {
                    navController.k(bookingActionEvent);
                    return;
                }
                // When the check fails the click has no effect; no other navigation is attempted.
                return;
            case 5:
                ResultPollData resultPollData = (ResultPollData) this.owner;
                PollDialogFragment pollDialogFragment = (PollDialogFragment) this.payload;
                // The skip callback receives only the poll id, and w1 runs after it returns.
                resultPollData.getOnClickSkipPoll().onClickSkipPoll(resultPollData.getPollDataItem().getIdPoll());
                pollDialogFragment.w1(false, false);
                return;
            case 6:
                String observations = (String) this.owner;
                DietFragment dietFragment = (DietFragment) this.payload;
                // A null observations string leaves the click without effect.
                if (observations != null) {
                    String title = dietFragment.getString(R.string.txt_observations_label);
                    dietFragment.showInfoDialog(title, observations);
                }
                return;
            // Case 7, unlinking Google Fit from the settings menu, is MainSettingsFragment's own click listener.
            case 9:
                ReminderDialogFragment reminderDialogFragment = (ReminderDialogFragment) this.owner;
                ReminderDialogFragment.ReminderData reminderData = (ReminderDialogFragment.ReminderData) this.payload;
                // AUTOMATIC is the starting value. With both options enabled and the switch off,
                // or only automatic enabled, it stays AUTOMATIC. Both enabled with the switch on,
                // or only notification enabled, gives NOTIFICATION.
                ReminderModeHolder.ReminderMode reminderMode = ReminderModeHolder.ReminderMode.AUTOMATIC;
                ReminderModeHolder.ReminderMode notificationMode = ReminderModeHolder.ReminderMode.NOTIFICATION;
                boolean notificationEnabled = reminderData.notificationEnabled;
                boolean automaticEnabled = reminderData.automaticEnabled;
                // With both options available the switch decides; otherwise the only available one is used
                if (notificationEnabled && automaticEnabled) {
                    if (reminderDialogFragment.binding.notificationSwitch.isChecked()) {
                        reminderMode = notificationMode;
                    }
                } else if (!notificationEnabled) {
                    if (!automaticEnabled) {
                        // Neither option enabled: no mode is reported, but the dialog still
                        // reaches w1 below.
                        reminderMode = null;
                    }
                } else {
                    reminderMode = notificationMode;
                }
                if (reminderMode != null) {
                    reminderDialogFragment.onModeSelected.invoke(reminderMode);
                }
                reminderDialogFragment.w1(false, false);
                return;
            default:
                ExerciseFilterFragment exerciseFilterFragment = (ExerciseFilterFragment) this.owner;
                ExercisesObjectiveFilterItem exercisesObjectiveFilterItem = (ExercisesObjectiveFilterItem) this.payload;
                // The chosen objective item goes unchanged to the fragment's filterListener.
                exerciseFilterFragment.filterListener.select(exercisesObjectiveFilterItem);
                return;
        }
    }
}
