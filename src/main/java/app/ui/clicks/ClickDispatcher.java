/*
 * Routes click events from many screens through one View.OnClickListener: each instance stores an
 * integer kind and an owner object, and onClick switches on kind, casts owner to the class that
 * branch expects and runs that screen's action. The actions follow a few patterns: finishing or
 * going back from the host activity, showing a dialog fragment, validating input and starting
 * view-model work, navigating, and toggling animated views. Instances share no state, but kind and
 * owner must be paired correctly at construction, because a wrong pairing fails only when the
 * click arrives. Branch 14 installs the selection callback that branch 12 later invokes.
 */
package app.ui.clicks;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.compose.ui.platform.t0_2;
import androidx.compose.ui.platform.z_2;

import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.calendaritem.CalendarWeekSelector;
import com.zalnerix.chat.ui.fragments.VideoCallGroupFragment;
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel;
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode;
import com.zalnerix.commonfunctions.ui.EditImageActivity;
import com.zalnerix.diet.ui.fragments.DietFragment;
import com.zalnerix.diet.ui.fragments.DietLOPDFragment;
import com.zalnerix.diet.ui.fragments.GenerateDietFragment;
import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment;
import com.zalnerix.bravevan.ui.fragments.BraveVanListFragment;
import com.zalnerix.login.fragment.CreateNewPasswordFragment;
import com.zalnerix.login.fragment.StepsDateBirthdayFragment;
import com.zalnerix.login.fragment.StepsHeightFragment;
import com.zalnerix.login.fragment.TermsConditionsFragment;
import com.zalnerix.profile.ui.fragments.AppFitFragment;
import com.zalnerix.settings.ui.DataDownloadSettingsFragment;
import com.zalnerix.settings.ui.NotificationNoticesSettingsFragment;
import com.zalnerix.settings.ui.PrivacyPolicyFragment;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarFragment;
import com.zalnerix.training.trainingsession.fragment.SessionsTrainingFragment;

import app.schedule.adapters.PlaceholderViewHolder;
import dialogbinding.DialogReminderBinding;
import app.ui.listeners.InfoDataDialogFragment;
import app.ui.listeners.ServiceInfoDialogFragment;
import app.ui.listeners.ServiceInfoModel;
import shop.ui.adapters.ShopFilterAdapter;
import shop.ui.adapters.ShopFilterDefaults;
import shop.ui.adapters.ShopFilterState;
import ui.binding.RegisterActivityLogsCalendarBinding;
import ui.binding.SessionListBinding;
import login.viewmodel.jobs.SendNewPasswordJob;
import login.viewmodel.jobs.SendTermsResultJob;
import login.viewmodel.jobs.SessionViewModel;
import login.viewmodel.jobs.TermsConditionsViewModel;

import java.util.Calendar;
import java.util.regex.Pattern;

import navigation.NavController;
import navigation.NavDestination;
import shopviews.HeaderCategoryShopBinding;
import shopviews.SubFilterViewHolder;
import editimage.EditImageBinding;
import loading.LoadingUtil;
import common.SortType;
import countrycode.CountryCodeSelectorDialog;
import checks.Intrinsics;
import compat.ContextCompat;
import calendar.CalendarDialogs;
import collections.CollectionUtils;
import animations.SubFilterAnimationListener;
import diary.DiaryFragment;
import diary.ServiceStatusFragment;
import diarybinding.ServiceStatusBinding;
import loginbinding.CreatePasswordBinding;
import loginbinding.TermsConditionsBinding;
import countrypicker.CountryCodeFragment;
import countrypicker.CountryCodeListener;
import filters.FilterDialogFragment;
import filters.SortDialogFragment;
import reminders.ReminderDialogFragment;

/**
 * One listener type serves all these screens. Each screen builds an instance with its own kind
 * number and passes itself (or a view holder or adapter) as owner, so adding a screen means adding
 * a case here and a matching constructor call at that screen.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick. Values 0 to 18 and 20 to 28 have their own branches;
     * 19, negative numbers and anything above 28 all reach the default branch.
     */
    public final int kind;
    /**
     * Object the selected branch acts on. Its declared type is Object, so the real type is checked
     * only by the cast inside the branch, and a mismatch raises ClassCastException on click.
     */
    public final Object owner;

    /**
     * Stores both values without checking them; nothing here verifies that owner matches the class
     * that kind will cast it to.
     */
    public ClickDispatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Runs the action for this instance's kind and ignores the clicked view. Each branch ends in a
     * return or a throw, so no case falls through into the next one.
     */
    @Override
    public final void onClick(final View view) {
        // Every branch re-reads this.owner and casts it itself, so the same listener object always
        // performs the same single action.
        switch (this.kind) {
            // The owner only has to implement Refreshable; the click just asks it to reload.
            case 0:
                ((Refreshable) this.owner).refresh();
                return;
            case 1:
                CalendarWeekSelector calendarWeekSelector = (CalendarWeekSelector) this.owner;
                int i = CalendarWeekSelector.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(calendarWeekSelector, "this$0");
                Calendar calendar = calendarWeekSelector.getDaySelected();
                // If no day is selected, the click opens nothing.
                if (calendar != null) {
                    // Calendar.get(1), get(2) and get(5) read YEAR, MONTH and DAY_OF_MONTH. The
                    // month stays zero-based, which is what DatePickerDialog expects, so a
                    // selected 15 March opens the picker at 2, 15. The selector itself is passed
                    // as the date-set listener, so the chosen date returns to it.
                    new DatePickerDialog(calendarWeekSelector.getContext(), calendarWeekSelector, calendar.get(1), calendar.get(2), calendar.get(5)).show();
                    return;
                }
                return;
            // Closes the hosting activity. When the fragment is not attached, getActivity returns
            // null and the click does nothing.
            case 2:
                VideoCallGroupFragment videoCallGroupFragment = (VideoCallGroupFragment) this.owner;
                int i2 = VideoCallGroupFragment.START_INDEX;
                Intrinsics.checkNotNullParameter(videoCallGroupFragment, "this$0");
                Activity activity = videoCallGroupFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            case 3:
                PlaceholderViewHolder placeholderViewHolder = (PlaceholderViewHolder) this.owner;
                int i3 = PlaceholderViewHolder.sentinelValue;
                Intrinsics.checkNotNullParameter(placeholderViewHolder, "this$0");
                placeholderViewHolder.getClass();
                return;
            // Works only after the activity has assigned its binding; an unassigned binding ends
            // in the exception path below.
            case 4:
                EditImageActivity editImageActivity = (EditImageActivity) this.owner;
                int i4 = EditImageActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(editImageActivity, "this$0");
                EditImageBinding editImageBinding = editImageActivity.binding;
                if (editImageBinding != null) {
                    CropImageView cropImageView = editImageBinding.cropImageView;
                    cropImageView.I = !cropImageView.I;
                    cropImageView.b(cropImageView.getWidth(), cropImageView.getHeight(), true, false);
                    return;
                }
                // This throw-after-call pattern recurs in every branch: if the helper call ever
                // returned, throw null would still raise a NullPointerException, so code past a
                // missing binding never runs.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Has two outcomes. When the settings report no active scale, it explains that in a
            // dialog; otherwise it opens manual weight registration.
            case 5:
                ServiceStatusFragment serviceStatusFragment = (ServiceStatusFragment) this.owner;
                Intrinsics.checkNotNullParameter(serviceStatusFragment, "this$0");
                // Settings are read fresh on each click, so a scale activated later changes the
                // outcome without the listener being rebuilt.
                if (!serviceStatusFragment.settingsProvider.getSettings().isActiveScale()) {
                    int i5 = ServiceInfoDialogFragment.DEFAULT_FLAG;
                    ServiceStatusBinding serviceStatusBinding = serviceStatusFragment.binding;
                    // The binding field is read again before each use and checked each time, so
                    // all four reads throw the same way if it has not been assigned.
                    if (serviceStatusBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String title = serviceStatusBinding.root.getContext().getString(R.string.txt_service_active);
                    Intrinsics.checkNotNullExpressionValue(title, "binding.root.context.get\u2026tring.txt_service_active)");
                    ServiceStatusBinding serviceStatusBinding2 = serviceStatusFragment.binding;
                    if (serviceStatusBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String message = serviceStatusBinding2.root.getContext().getString(R.string.txt_contact_traininer_activate);
                    Intrinsics.checkNotNullExpressionValue(message, "binding.root.context.get\u2026ntact_traininer_activate)");
                    ServiceStatusBinding serviceStatusBinding3 = serviceStatusFragment.binding;
                    if (serviceStatusBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String buttonText = serviceStatusBinding3.root.getContext().getString(R.string.btn_txt_it_is_understood);
                    // A new state object is built on every click, so each dialog starts from its
                    // own state instead of sharing one.
                    t0_2 composeState = new t0_2();
                    ServiceStatusBinding serviceStatusBinding4 = serviceStatusFragment.binding;
                    if (serviceStatusBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    int corporateColor = ContextCompat.getColor(serviceStatusBinding4.root.getContext(),
                            R.color.corporate_color);
                    // The model bundles the title, message, button text, the compose state and the
                    // corporate color resolved from the same context as the strings.
                    ServiceInfoModel serviceInfoModel = new ServiceInfoModel(title, message, buttonText, composeState,
                            corporateColor);
                    ServiceInfoDialogFragment serviceInfoDialog = new ServiceInfoDialogFragment();
                    // The model is assigned before the dialog is shown, so the dialog has its
                    // content from the moment it is attached.
                    serviceInfoDialog.serviceInfo = serviceInfoModel;
                    serviceInfoDialog.B1(serviceStatusFragment.fragmentManager, "");
                    return;
                }
                // Any other destination, or none, makes the click a no-op.
                NavController navController = serviceStatusFragment.navController;
                Intrinsics.checkNotNullParameter(navController, "<this>");
                NavDestination destination = navController.getCurrentDestination();
                // Only navigate while the diary screen is the current destination
                if (destination != null && R.id.main_diary == destination.id) {
                    navController.navigate(R.id.nav_to_register_weight, null);
                    return;
                }
                return;
            // Uses the same destination check as branch 5, with the timetable booking route.
            case 6:
                DiaryFragment diaryFragment = (DiaryFragment) this.owner;
                Intrinsics.checkNotNullParameter(diaryFragment, "this$0");
                NavController navController2 = diaryFragment.navController;
                Intrinsics.checkNotNullParameter(navController2, "<this>");
                // With a null current destination the click is ignored rather than navigating.
                NavDestination destination2 = navController2.getCurrentDestination();
                if (destination2 != null && R.id.main_diary == destination2.id) {
                    navController2.navigate(R.id.nav_to_timetable_booking, null);
                    return;
                }
                return;
            // Goes back through the activity's back handling instead of finishing it, so the
            // previous screen in the back stack is restored; a detached fragment makes the click a
            // no-op.
            case 7:
                DietFragment dietFragment = (DietFragment) this.owner;
                int i6 = DietFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(dietFragment, "this$0");
                androidx.fragment.app.FragmentActivity activity1 = dietFragment.getActivity();
                if (activity1 != null) {
                    activity1.onBackPressed();
                    return;
                }
                return;
            // Same finishing pattern as branch 2. Finishing ends the whole host activity rather
            // than popping one screen.
            case 8:
                DietLOPDFragment dietLOPDFragment = (DietLOPDFragment) this.owner;
                int i7 = DietLOPDFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(dietLOPDFragment, "this$0");
                Activity activity2 = dietLOPDFragment.getActivity();
                if (activity2 != null) {
                    activity2.finish();
                    return;
                }
                return;
            // Same finishing pattern, with this fragment as owner.
            case 9:
                GenerateDietFragment generateDietFragment = (GenerateDietFragment) this.owner;
                int i8 = GenerateDietFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(generateDietFragment, "this$0");
                Activity activity3 = generateDietFragment.getActivity();
                if (activity3 != null) {
                    activity3.finish();
                    return;
                }
                return;
            // Triggers the fragment's own save; validation and persistence live in saveWeight, not
            // in this listener.
            case 10:
                ManualRegisterWeightFragment manualRegisterWeightFragment = (ManualRegisterWeightFragment) this.owner;
                int i9 = ManualRegisterWeightFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(manualRegisterWeightFragment, "this$0");
                manualRegisterWeightFragment.saveWeight();
                return;
            // Same back-press pattern as branch 7.
            case 11:
                BraveVanListFragment braveVanListFragment = (BraveVanListFragment) this.owner;
                int i10 = BraveVanListFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(braveVanListFragment, "this$0");
                androidx.fragment.app.FragmentActivity activity4 = braveVanListFragment.getActivity();
                if (activity4 != null) {
                    activity4.onBackPressed();
                    return;
                }
                return;
            // Confirm button of the country code selector. It reports the chosen dial code through
            // the callback installed by branch 14.
            case 12:
                CountryCodeSelectorDialog countryCodeSelectorDialog = (CountryCodeSelectorDialog) this.owner;
                int i11 = CountryCodeSelectorDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(countryCodeSelectorDialog, "this$0");
                CountryPhoneCode countryPhoneCode = countryCodeSelectorDialog.selectedCode;
                // Without a selection the click is ignored and the selector stays open.
                if (countryPhoneCode != null) {
                    // The callback receives only the dial code string, not the whole
                    // CountryPhoneCode object, and runs before the w1 call.
                    countryCodeSelectorDialog.onCodeSelected.invoke(countryPhoneCode.getCodeDial());
                    countryCodeSelectorDialog.w1(false, false);
                    return;
                }
                return;
            // Validates the new password in two stages: format first, then whether the repeat
            // field matches. Only when both pass does it show the loading indicator and start the
            // send job.
            case 13:
                CreateNewPasswordFragment createNewPasswordFragment = (CreateNewPasswordFragment) this.owner;
                int i13 = CreateNewPasswordFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(createNewPasswordFragment, "this$0");
                // The binding is checked up front because the entered text is the first thing this
                // branch reads.
                CreatePasswordBinding createPasswordBinding = createNewPasswordFragment.binding;
                if (createPasswordBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String valueOf = String.valueOf(createPasswordBinding.passwordForm.etPassword.getText());
                // The pattern requires at least one digit, at least one ASCII letter and 8 to 15
                // characters in total. For example "abc12345" passes, "abcdefgh" fails for lacking
                // a digit, and "ab1" fails on length.
                if (!Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z]).{8,15}$").matcher(valueOf).matches()) {
                    // On a format error the message goes to the password field and the button is
                    // disabled; the repeat field is not checked at all in that case.
                    CreatePasswordBinding createPasswordBinding2 = createNewPasswordFragment.binding;
                    if (createPasswordBinding2 != null) {
                        TextInputLayout textInputLayout = createPasswordBinding2.passwordForm.tilPassword;
                        textInputLayout.setError(createNewPasswordFragment.getString(R.string.txt_sign_up_password_explain));
                        createNewPasswordFragment.setButtonEnabled(false);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Reached only after the format check passed, so the comparison below runs on a
                // well-formed password.
                CreatePasswordBinding createPasswordBinding3 = createNewPasswordFragment.binding;
                if (createPasswordBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String valueOf2 = String.valueOf(createPasswordBinding3.passwordForm.etPassword.getText());
                CreatePasswordBinding createPasswordBinding4 = createNewPasswordFragment.binding;
                if (createPasswordBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // An exact string comparison decides the outcome, so differences in case or in
                // spaces count as a mismatch.
                if (Intrinsics.areEqual(valueOf2, String.valueOf(((TextInputEditText) createPasswordBinding4.passwordForm.etRepeatPassword).getText()))) {
                    CreatePasswordBinding createPasswordBinding5 = createNewPasswordFragment.binding;
                    if (createPasswordBinding5 != null) {
                        ((TextInputLayout) createPasswordBinding5.passwordForm.tilRepeatPassword).setError(null);
                        // Any earlier mismatch error on the repeat field is cleared first. The
                        // loading indicator is optional and the request goes ahead even when it is
                        // null.
                        LoadingUtil loadingUtil = createNewPasswordFragment.pagerAdapter;
                        if (loadingUtil != null) {
                            loadingUtil.show();
                        }
                        // The text sent is read again from the password field; it is the same text
                        // that passed both checks in this click.
                        SessionViewModel viewModel = createNewPasswordFragment.getViewModel();
                        CreatePasswordBinding createPasswordBinding6 = createNewPasswordFragment.binding;
                        if (createPasswordBinding6 != null) {
                            String valueOf3 = String.valueOf(createPasswordBinding6.passwordForm.etPassword.getText());
                            viewModel.getClass();
                            kotlinx.coroutines.g_2.f(z_2.u(viewModel), null, 0, new SendNewPasswordJob(viewModel, valueOf3, null), 3);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Mismatch path: the error is shown on the repeat field and the button is
                // disabled, the same way as for a format error.
                CreatePasswordBinding createPasswordBinding7 = createNewPasswordFragment.binding;
                if (createPasswordBinding7 != null) {
                    ((TextInputLayout) createPasswordBinding7.passwordForm.tilRepeatPassword).setError(createNewPasswordFragment.getString(R.string.txt_passwords_do_not_match));
                    createNewPasswordFragment.setButtonEnabled(false);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Opens the country code selector and connects it back to this fragment.
            case 14:
                CountryCodeFragment countryCodeFragment = (CountryCodeFragment) this.owner;
                int i12 = CountryCodeFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(countryCodeFragment, "this$0");
                // The listener wraps this fragment, so the dial code that branch 12 reports comes
                // back to the fragment that opened the selector.
                CountryCodeListener countryCodeListener = new CountryCodeListener(countryCodeFragment);
                CountryCodeSelectorDialog selectorDialog = new CountryCodeSelectorDialog();
                selectorDialog.onCodeSelected = countryCodeListener;
                // The callback is set before the dialog is shown, so a confirm click in the dialog
                // always has a callback to invoke. The tag string identifies this dialog instance.
                selectorDialog.B1(countryCodeFragment.E0(), "COUNTRY_CODE_SELECTOR");
                return;
            // Opens an information dialog explaining why the date of birth is requested.
            case 15:
                StepsDateBirthdayFragment stepsDateBirthdayFragment = (StepsDateBirthdayFragment) this.owner;
                int i14 = StepsDateBirthdayFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(stepsDateBirthdayFragment, "this$0");
                // Four localized strings fill the model; the remaining arguments are passed as
                // given.
                InfoDataModel infoDataModel = new InfoDataModel(
                        stepsDateBirthdayFragment.getString(R.string.txt_information_label),
                        stepsDateBirthdayFragment.getString(R.string.txt_requested_data),
                        stepsDateBirthdayFragment
                                .getString(R.string.txt_requested_data_explain),
                        stepsDateBirthdayFragment.getString(R.string.txt_i_understand), null, 16, null);
                // Both colors come from the current settings value at click time, so a theme
                // change shows up in the next dialog.
                int primaryColor = stepsDateBirthdayFragment.settingsRepository.getValue().getColors().primaryColorInt();
                int secondaryColor = stepsDateBirthdayFragment.settingsRepository.getValue().getColors().secondaryColorInt();
                InfoDataDialogFragment infoDataDialog = new InfoDataDialogFragment();
                infoDataDialog.infoDataModel = infoDataModel;
                infoDataDialog.primaryColor = primaryColor;
                infoDataDialog.secondaryColor = secondaryColor;
                // The model and colors are assigned before showing, so the dialog renders with
                // them from the start.
                infoDataDialog.B1(stepsDateBirthdayFragment.E0(), "INFO_DATA_REQUEST");
                return;
            // Same back-press pattern as branch 7.
            case 16:
                StepsHeightFragment stepsHeightFragment = (StepsHeightFragment) this.owner;
                int i16 = StepsHeightFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(stepsHeightFragment, "this$0");
                androidx.fragment.app.FragmentActivity activity5 = stepsHeightFragment.getActivity();
                if (activity5 != null) {
                    activity5.onBackPressed();
                    return;
                }
                return;
            // Submits the two checkbox states. The loading indicator is shown before the binding
            // is read, so an unassigned binding throws with the indicator already visible.
            case 17:
                TermsConditionsFragment termsConditionsFragment = (TermsConditionsFragment) this.owner;
                int i17 = TermsConditionsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(termsConditionsFragment, "this$0");
                LoadingUtil loadingUtil2 = termsConditionsFragment.pagerAdapter;
                if (loadingUtil2 != null) {
                    loadingUtil2.show();
                }
                TermsConditionsViewModel viewModel2 = termsConditionsFragment.getViewModel();
                TermsConditionsBinding termsConditionsBinding = termsConditionsFragment.binding;
                if (termsConditionsBinding != null) {
                    // Both states are read at click time and passed on as given; the job receives
                    // unchecked boxes as false and this branch does not block submission.
                    boolean termsChecked = termsConditionsBinding.content.checkTerms.isChecked();
                    TermsConditionsBinding termsConditionsBinding2 = termsConditionsFragment.binding;
                    if (termsConditionsBinding2 != null) {
                        boolean privacyChecked = termsConditionsBinding2.content.checkPrivacy.isChecked();
                        viewModel2.getClass();
                        // The terms box is the LOPD acceptance; the privacy box, the notifications.
                        kotlinx.coroutines.g_2.f(z_2.u(viewModel2), null, 0, new SendTermsResultJob(viewModel2, termsChecked, privacyChecked, null), 3);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Delegates to the view model; the outcome of connect is handled there, not in this
            // listener.
            case 18:
                AppFitFragment appFitFragment = (AppFitFragment) this.owner;
                int i18 = AppFitFragment.NO_RESULT;
                Intrinsics.checkNotNullParameter(appFitFragment, "this$0");
                appFitFragment.getViewModel().connect();
                return;
            // Same back-press pattern as branch 7; kind 19 has no branch of its own.
            case 20:
                DataDownloadSettingsFragment dataDownloadSettingsFragment = (DataDownloadSettingsFragment) this.owner;
                int i20 = DataDownloadSettingsFragment.defaultState;
                Intrinsics.checkNotNullParameter(dataDownloadSettingsFragment, "this$0");
                androidx.fragment.app.FragmentActivity activity7 = dataDownloadSettingsFragment.getActivity();
                if (activity7 != null) {
                    activity7.onBackPressed();
                    return;
                }
                return;
            // Same back-press pattern as branch 7.
            case 21:
                NotificationNoticesSettingsFragment notificationNoticesSettingsFragment = (NotificationNoticesSettingsFragment) this.owner;
                int i21 = NotificationNoticesSettingsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(notificationNoticesSettingsFragment, "this$0");
                androidx.fragment.app.FragmentActivity activity8 = notificationNoticesSettingsFragment.getActivity();
                if (activity8 != null) {
                    activity8.onBackPressed();
                    return;
                }
                return;
            // Same back-press pattern as branch 7.
            case 22:
                PrivacyPolicyFragment privacyPolicyFragment = (PrivacyPolicyFragment) this.owner;
                int i22 = PrivacyPolicyFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(privacyPolicyFragment, "this$0");
                androidx.fragment.app.FragmentActivity activity9 = privacyPolicyFragment.getActivity();
                if (activity9 != null) {
                    activity9.onBackPressed();
                    return;
                }
                return;
            // Expands or collapses a sub-filter list, animating both the list and its arrow. The
            // owner here is a view holder, not a fragment.
            case 23:
                SubFilterViewHolder subFilterViewHolder = (SubFilterViewHolder) this.owner;
                int i23 = ShopFilterDefaults.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(subFilterViewHolder, "$subFilterView");
                View recyclerView = subFilterViewHolder.subFilterList;
                // Only GONE counts as collapsed. A list left INVISIBLE takes the collapse path.
                if (recyclerView.getVisibility() == 8) {
                    recyclerView.startAnimation(AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.anim_translate_open_card));
                    recyclerView.setVisibility(0);
                    View imageView = subFilterViewHolder.ivItemIntakeArrowSubFilter;
                    Intrinsics.checkNotNullExpressionValue(imageView, "subFilterView.ivItemIntakeArrowSubFilter");
                    imageView.startAnimation(AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_rotate_right));
                    return;
                }
                // The collapse path does not change visibility itself: the list stays visible
                // while the close animation runs, and the listener receives the list view so it
                // can act when the animation ends.
                Animation loadAnimation = AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.anim_translate_close_card);
                loadAnimation.setAnimationListener(new SubFilterAnimationListener(recyclerView));
                recyclerView.startAnimation(loadAnimation);
                View imageView2 = subFilterViewHolder.ivItemIntakeArrowSubFilter;
                Intrinsics.checkNotNullExpressionValue(imageView2, "subFilterView.ivItemIntakeArrowSubFilter");
                imageView2.startAnimation(AnimationUtils.loadAnimation(imageView2.getContext(), R.anim.anim_rotate_left));
                return;
            // Clears every shop filter: the state is reset, the header is updated, and then the
            // adapter and its listener are told.
            case 24:
                ShopFilterAdapter shopFilterAdapter = (ShopFilterAdapter) this.owner;
                int i24 = ShopFilterAdapter.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(shopFilterAdapter, "this$0");
                ShopFilterState shopFilterState = shopFilterAdapter.filterState;
                // Both selections are cleared before the notification below, so anything redrawn
                // after it sees no category and no subcategory.
                shopFilterState.selectedCategory = null;
                shopFilterState.selectedSubCategory = null;
                HeaderCategoryShopBinding headerCategoryShopBinding = shopFilterAdapter.headerBinding;
                headerCategoryShopBinding.itemAll.ivSelected.setVisibility(0);
                headerCategoryShopBinding.btnClear.setVisibility(8);
                // The adapter refreshes first and the external listener is called last, so the
                // listener reacts after the list already shows cleared filters.
                shopFilterAdapter.notifyFiltersChanged();
                shopFilterAdapter.listener.onFilterCleared();
                return;
            // Only calls w1 on the dialog, with no other effect.
            case 25:
                FilterDialogFragment filterDialogFragment = (FilterDialogFragment) this.owner;
                int i25 = FilterDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(filterDialogFragment, "this$0");
                filterDialogFragment.w1(false, false);
                return;
            // Always applies alphabetical sorting, whatever order is current.
            case 26:
                SortDialogFragment sortDialogFragment = (SortDialogFragment) this.owner;
                int i26 = SortDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(sortDialogFragment, "this$0");
                sortDialogFragment.applySort(SortType.ALPHABETICAL);
                return;
            // Resets the reminder dialog: the checkbox is unchecked and the confirm button
            // enabled, in that order, each after its own binding check.
            case 27:
                ReminderDialogFragment reminderDialogFragment = (ReminderDialogFragment) this.owner;
                int i27 = ReminderDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(reminderDialogFragment, "this$0");
                DialogReminderBinding abstractWaitingOptionsBinding = reminderDialogFragment.binding;
                if (abstractWaitingOptionsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                abstractWaitingOptionsBinding.checkBox.setChecked(false);
                DialogReminderBinding abstractWaitingOptionsBinding2 = reminderDialogFragment.binding;
                if (abstractWaitingOptionsBinding2 != null) {
                    abstractWaitingOptionsBinding2.confirmButton.setEnabled(true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // Saves the selected items for the date passed in the navigation arguments.
            case 28:
                RegisterActivityLogsInCalendarFragment registerActivityLogsInCalendarFragment = (RegisterActivityLogsInCalendarFragment) this.owner;
                int i28 = RegisterActivityLogsInCalendarFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(registerActivityLogsInCalendarFragment, "this$0");
                RegisterActivityLogsCalendarBinding registerActivityLogsCalendarBinding = registerActivityLogsInCalendarFragment.binding;
                if (registerActivityLogsCalendarBinding != null) {
                    // The progress bar is shown before the request starts; this branch never hides
                    // it again.
                    registerActivityLogsCalendarBinding.progressBar.setVisibility(0);
                    // Type 13 registers sports, any other type registers activities
                    if (13 != registerActivityLogsInCalendarFragment.getNavArgs().type) {
                        // The selection is converted to a list at click time, so items picked
                        // afterwards are not included in this request.
                        CalendarDialogs.registerActivities(registerActivityLogsInCalendarFragment.getSelectionViewModel(), CollectionUtils
                                .toList(registerActivityLogsInCalendarFragment.elementsToAddOrReplace
                                        .getElementsSelectedToAddOrReplace().getActivitiesSelected()), null, null,
                                registerActivityLogsInCalendarFragment.getNavArgs().date, 6);
                        return;
                    } else {
                        CalendarDialogs.registerSports(registerActivityLogsInCalendarFragment.getSelectionViewModel(), CollectionUtils
                                .toList(registerActivityLogsInCalendarFragment.elementsToAddOrReplace
                                        .getElementsSelectedToAddOrReplace().getSportsSelected()), null, null,
                                registerActivityLogsInCalendarFragment.getNavArgs().date, 6);
                        return;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Reached by kind 19 and by every kind with no case above, so the owner must then be a
            // SessionsTrainingFragment or the cast throws.
            default:
                SessionsTrainingFragment sessionsTrainingFragment = (SessionsTrainingFragment) this.owner;
                int i29 = SessionsTrainingFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(sessionsTrainingFragment, "this$0");
                SessionListBinding sessionListBinding = sessionsTrainingFragment.binding;
                if (sessionListBinding != null) {
                    View constraintLayout = sessionListBinding.snackbarTrainingProgress.root;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.snackbarTrainingProgress.root");
                    // The slide-down animation starts and the view is set GONE in the same call,
                    // without waiting for the animation to finish.
                    constraintLayout.startAnimation(
                            AnimationUtils.loadAnimation(constraintLayout.getContext(), R.anim.anim_bottom_down));
                    constraintLayout.setVisibility(8);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
