/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. Each instance pairs
 * an integer id, which selects one branch of onClick, with a target object that the branch casts
 * to the type it expects. The branches go back or close the activity, dismiss dialogs, move to
 * other screens, check and submit a height entry, open a web page, or start view-model work.
 * Nothing is shared between instances, but the id and target passed to the constructor must match:
 * a target of the wrong type for its id fails with a ClassCastException when the view is clicked.
 */
package app.clicks;

import app.ui.util.q_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.canhub.cropper.CropImageView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.chat.ui.components.BottomBarSendMessageComponent;
import com.zalnerix.chat.ui.components.VideoCallComponent;
import com.zalnerix.chat.ui.fragments.VideoCallGroupFragment;
import com.zalnerix.common.entities.api.register.RegisterData;
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo;
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.common.entities.api.training.addreplace.Sport;
import com.zalnerix.common.entities.api.training.series.EditSerie;
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType;
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData;
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData;
import com.zalnerix.commonfunctions.ui.EditImageActivity;
import com.zalnerix.diet.ui.fragments.DietLOPDFragment;
import com.zalnerix.diet.ui.fragments.GenerateDietFragment;
import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment;
import com.zalnerix.healthtest.ui.activities.HealthTestActivity;
import com.zalnerix.bravevan.ui.fragments.BraveVanListFragment;
import com.zalnerix.login.fragment.CreateNewPasswordFragment;
import com.zalnerix.login.fragment.StepsDateBirthdayFragment;
import com.zalnerix.login.fragment.StepsHeightFragment;
import com.zalnerix.profile.ui.fragments.AppFitFragment;
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment;
import com.zalnerix.settings.ui.AssistantConfigFragment;
import com.zalnerix.settings.ui.BasculeConfigFragment;
import com.zalnerix.training.calendar.fragment.TypeRegisterSportActivityFragment;
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseListFragment;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceSportDetailFragment;

import adapters.CategoryViewHolder;

import addreplace.AddOrReplaceViewModel;
import addreplace.SaveExerciseJob;
import addreplace.SaveSportJob;

import alerts.SimpleDialogFragment;

import calendar.DateSelection;

import constants.HeightLimits;
import constants.SortOrder;

import dialogbinding.DialogReminderBinding;

import dialogs.ListDialogFragment;
import dialogs.SingleSelectDialogFragment;

import directions.ConfigAction;

import dw.h_2;

import e4.w_2;

import editimage.EditImageBinding;

import filters.CategoryFilterDialog;
import filters.SortDialogFragment;

import handlers.JobCardViewHolder;
import handlers.ShopCategoryCallback;

import healthtest.HealthTestViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import kotlinx.coroutines.g_2;

import login.RecoverFragment;
import login.StepsHeightDirections;

import app.schedule.adapters.PlaceholderViewHolder;

import preferences.PreferencesStore;

import reminders.ReminderDialogFragment;

import repository.LastSessionDatePrefs;

import app.adapter.RoutineFilterListener;
import app.adapter.ObsaLinHeaderViewHolder;

import signup.FragmentStepsHeightBinding;

import theme.ColorProvider;

import trainingbinding.FragmentAddOrReplaceSportDetailBinding;
import ui.binding.FragmentObsaLinContentListBinding;

import yv.k_2;

/**
 * A single class stands in for many small click handlers, so the behaviour of any instance depends
 * on the id and target it was built with.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; ids with no case of their own fall through to the default
     * branch.
     */
    public final int id;
    /**
     * The object each branch casts and acts on; its type must match what the branch for id
     * expects.
     */
    public final Object target;

    public ClickDispatcher(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Ids 12 and 27 have no case, so they reach the default branch like any id above 28.
        switch (id) {
            case 0:
                BottomBarSendMessageComponent bottomBarSendMessageComponent = (BottomBarSendMessageComponent) target;
                k_2.f(bottomBarSendMessageComponent, "this$0");
                bottomBarSendMessageComponent.handleClick();
                // The listener is read after handleClick runs, and onSend is called only when one
                // is set; with no listener the click just does the component's own handling.
                BottomBarSendMessageComponent.Listener listener = bottomBarSendMessageComponent.listener;
                if (listener != null) {
                    listener.onSend();
                    return;
                }
                return;
            case 1:
                VideoCallComponent.Config config = (VideoCallComponent.Config) target;
                k_2.f(config, "$config");
                // Passes the config's own item to its callback, so one listener serves whichever
                // item the config was built for.
                config.onClick.invoke(config.item);
                return;
            case 2:
                VideoCallGroupFragment videoCallGroupFragment = (VideoCallGroupFragment) target;
                k_2.f(videoCallGroupFragment, "this$0");
                videoCallGroupFragment.getViewModel().endCall();
                return;
            case 3:
                PlaceholderViewHolder placeholderViewHolder = (PlaceholderViewHolder) target;
                k_2.f(placeholderViewHolder, "this$0");
                // This branch has no effect beyond the null check on the target.
                placeholderViewHolder.getClass();
                return;
            case 4:
                ListDialogFragment listDialogFragment = (ListDialogFragment) target;
                k_2.f(listDialogFragment, "this$0");
                // Ids 4 and 14 make the same w1(false, false) call, each on its own dialog type.
                listDialogFragment.w1(false, false);
                return;
            // Id 5, the info dialog's button, is InfoDialogFragment's own click listener.
            case 6:
                EditImageActivity editImageActivity = (EditImageActivity) target;
                k_2.f(editImageActivity, "this$0");
                EditImageBinding editImageBinding = editImageActivity.binding;
                if (editImageBinding != null) {
                    CropImageView cropImageView = editImageBinding.cropImageView;
                    // Inverts the crop view's H flag and then calls b with the view's current
                    // width and height so the new flag value is applied at the present size.
                    boolean flipped = !cropImageView.H;
                    cropImageView.H = flipped;
                    cropImageView.b(cropImageView.getWidth(), cropImageView.getHeight(), true, false);
                    return;
                }
                // A missing binding is not skipped: the click ends in an exception.
                k_2.l("binding");
                throw null;
            case 7:
                ShopCategoryCallback shopCategoryCallback = (ShopCategoryCallback) target;
                k_2.f(shopCategoryCallback, "this$0");
                // Navigates without checking the current destination, unlike the guarded
                // navigation in the other branches.
                shopCategoryCallback.navController.i(R.id.nav_to_wallet, null);
                return;
            case 8:
                JobCardViewHolder jobCardViewHolder = (JobCardViewHolder) target;
                k_2.f(jobCardViewHolder, "this$0");
                BraveVanConfigData braveVanConfigData = new BraveVanConfigData(false, null, null, 7, null);
                ConfigAction configAction = new ConfigAction(braveVanConfigData);
                e4.o jobNavController = jobCardViewHolder.navController;
                k_2.f(jobNavController, "<this>");
                w_2 jobDestination = jobNavController.e();
                // The action is run only when the current destination exists and its h lookup for
                // the booking-detail action is non-null; in any other case the click does nothing.
                if (jobDestination != null && jobDestination.h(R.id.action_to_booking_detail_fragment) != null) {
                    jobNavController.k(configAction);
                }
                return;
            case 9:
                DietLOPDFragment dietLOPDFragment = (DietLOPDFragment) target;
                k_2.f(dietLOPDFragment, "this$0");
                // When the fragment has no activity the click is ignored instead of failing.
                Activity activity = dietLOPDFragment.D0();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            case 10:
                GenerateDietFragment generateDietFragment = (GenerateDietFragment) target;
                k_2.f(generateDietFragment, "this$0");
                generateDietFragment.generateDiet();
                return;
            case 11:
                ManualRegisterWeightFragment manualRegisterWeightFragment = (ManualRegisterWeightFragment) target;
                k_2.f(manualRegisterWeightFragment, "this$0");
                Activity activity2 = manualRegisterWeightFragment.D0();
                if (activity2 != null) {
                    activity2.finish();
                    return;
                }
                return;
            case 13:
                BraveVanListFragment braveVanListFragment = (BraveVanListFragment) target;
                k_2.f(braveVanListFragment, "this$0");
                e4.o navController = braveVanListFragment.navController;
                if (navController == null) {
                    k_2.l("navController");
                    throw null;
                }
                w_2 destination = navController.e();
                // Goes to the QR screen only while the current destination's id is the induction
                // assistant list; on any other screen the click is ignored.
                if (destination != null && R.id.induction_assistant_list_fragment == destination.D) {
                    navController.i(R.id.nav_to_qr, null);
                    return;
                }
                return;
            case 14:
                SimpleDialogFragment simpleDialogFragment = (SimpleDialogFragment) target;
                k_2.f(simpleDialogFragment, "this$0");
                simpleDialogFragment.w1(false, false);
                return;
            case 15:
                CreateNewPasswordFragment createNewPasswordFragment = (CreateNewPasswordFragment) target;
                k_2.f(createNewPasswordFragment, "this$0");
                // Ids 15, 17, 20, 21 and 22 all do the same thing: send a back press to the host
                // activity, or nothing if there is none.
                ComponentActivity componentActivity = createNewPasswordFragment.D0();
                if (componentActivity != null) {
                    componentActivity.onBackPressed();
                    return;
                }
                return;
            case 16:
                RecoverFragment recoverFragment = (RecoverFragment) target;
                k_2.f(recoverFragment, "this$0");
                e4.o navController2 = recoverFragment.navController;
                if (navController2 == null) {
                    k_2.l("navController");
                    throw null;
                }
                // An empty bundle goes with the recover-access action, so the next screen gets no
                // arguments from here.
                Bundle bundle = new Bundle();
                w_2 destination2 = navController2.e();
                if (destination2 != null && destination2.h(R.id.action_login_recover_data_access) != null) {
                    navController2.i(R.id.action_login_recover_data_access, bundle);
                }
                // The analytics event is logged whether or not the navigation above took place.
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(recoverFragment.s1());
                instance.a.c(null, "Evnt_Btn_Recover_Password", null, false);
                return;
            case 17:
                StepsDateBirthdayFragment stepsDateBirthdayFragment = (StepsDateBirthdayFragment) target;
                k_2.f(stepsDateBirthdayFragment, "this$0");
                ComponentActivity componentActivity2 = stepsDateBirthdayFragment.D0();
                if (componentActivity2 != null) {
                    componentActivity2.onBackPressed();
                    return;
                }
                return;
            case 18:
                StepsHeightFragment stepsHeightFragment = (StepsHeightFragment) target;
                k_2.f(stepsHeightFragment, "this$0");
                // Any NumberFormatException from parsing, in either unit branch, shows the height
                // error instead of crashing; for example an empty metric field gives parseDouble
                // an empty string, and empty feet and inches fields produce ".", and both throw.
                try {
                    double ceil;
                    if (stepsHeightFragment.getViewModel().centerInfo.isImperialMetric()) {
                        Object[] heightParts = new Object[2];
                        FragmentStepsHeightBinding heightBinding = stepsHeightFragment.binding;
                        if (heightBinding == null) {
                            k_2.l("binding");
                            throw null;
                        }
                        // Each part has commas turned into dots and minus signs removed before it
                        // is trimmed, so "-5" becomes "5"; the two parts are then joined with a
                        // dot.
                        heightParts[0] = gw.o.P0(gw.k_2.k0(gw.k_2.k0(String.valueOf(heightBinding.editFeet.getText()), ",", "."), "-", ""))
                                .toString();
                        FragmentStepsHeightBinding heightBinding2 = stepsHeightFragment.binding;
                        if (heightBinding2 == null) {
                            k_2.l("binding");
                            throw null;
                        }
                        heightParts[1] = gw.o.P0(gw.k_2.k0(gw.k_2.k0(String.valueOf(heightBinding2.editInches.getText()), ",", "."), "-", ""))
                                .toString();
                        // Worked example: feet "5" and inches "6" give "5.6", and 5.6 /
                        // 0.03280839895013123 is about 170.69, which ceil rounds up to 171.
                        String formattedHeight = String.format("%s.%s", Arrays.copyOf(heightParts, 2));
                        k_2.e(formattedHeight, "format(format, *args)");
                        // Feet to centimetres
                        ceil = Math.ceil(Double.parseDouble(formattedHeight) / 0.03280839895013123d);
                    } else {
                        FragmentStepsHeightBinding heightBinding3 = stepsHeightFragment.binding;
                        if (heightBinding3 == null) {
                            k_2.l("binding");
                            throw null;
                        }
                        // The metric text gets the same comma-to-dot and minus-removal steps but
                        // is not trimmed and is not rounded up here.
                        ceil = Double.parseDouble(gw.k_2.k0(gw.k_2.k0(String.valueOf(heightBinding3.editHeight.getText()), ",", "."),
                                "-", ""));
                    }
                    // The int cast drops any fraction, so metric "170.9" becomes 170, while the
                    // imperial value has already been rounded up by ceil.
                    int height = (int) ceil;
                    h_2 heightRange = HeightLimits.range;
                    int minHeight = heightRange.w;
                    // Both ends of the range are allowed; only a height below w or above x is
                    // rejected.
                    if (height > heightRange.x || minHeight > height) {
                        stepsHeightFragment.showHeightError();
                        return;
                    }
                    FragmentStepsHeightBinding heightBinding4 = stepsHeightFragment.binding;
                    if (heightBinding4 == null) {
                        k_2.l("binding");
                        throw null;
                    }
                    // Errors on all three input fields are cleared, both the metric one and the
                    // imperial ones, whichever unit is in use.
                    heightBinding4.inputHeight.setError(null);
                    FragmentStepsHeightBinding heightBinding5 = stepsHeightFragment.binding;
                    if (heightBinding5 == null) {
                        k_2.l("binding");
                        throw null;
                    }
                    heightBinding5.inputFeet.setError(null);
                    FragmentStepsHeightBinding heightBinding6 = stepsHeightFragment.binding;
                    if (heightBinding6 == null) {
                        k_2.l("binding");
                        throw null;
                    }
                    heightBinding6.inputInches.setError(null);
                    e4.o navController3 = stepsHeightFragment.navController;
                    if (navController3 == null) {
                        k_2.l("navController");
                        throw null;
                    }
                    // The height is written into the view model's shared registerData before that
                    // object is handed to the directions, so the next step receives the validated
                    // value.
                    RegisterData registerData = stepsHeightFragment.getViewModel().registerData;
                    registerData.setHeight(height);
                    CenterRegisterInfo centerRegisterInfo = stepsHeightFragment.getViewModel().centerInfo;
                    k_2.f(centerRegisterInfo, "centerToken");
                    StepsHeightDirections stepsHeightDirections = new StepsHeightDirections(registerData, centerRegisterInfo);
                    w_2 destination3 = navController3.e();
                    // Navigates only when the current destination has the terms-and-conditions
                    // action; otherwise the height is saved but the screen stays.
                    if (destination3 != null && destination3.h(R.id.action_steps_height_to_sign_up_terms_conditions) != null) {
                        navController3.k(stepsHeightDirections);
                        return;
                    }
                    return;
                } catch (NumberFormatException e) {
                    stepsHeightFragment.showHeightError();
                    return;
                }
            case 19:
                AppFitFragment appFitFragment = (AppFitFragment) target;
                k_2.f(appFitFragment, "this$0");
                Context context = appFitFragment.s1();
                int toolbarColor = ((ColorProvider) appFitFragment.colorProvider.getValue()).getPrimaryColor();
                String str = "https://developers.google.com/terms/api-services-user-data-policy";
                try {
                    // Builds a VIEW intent with custom-tab extras: an empty session entry, the
                    // theme's primary colour for the toolbar, and instant apps enabled.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Bundle bundle2 = new Bundle();
                    q_2.b(bundle2, "android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(bundle2);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setData(Uri.parse(str));
                    b3.a_2.a_3.b(context, intent, null);
                    return;
                } catch (Exception e) {
                    Toast.makeText(context, context.getString(R.string.txt_url_browser_not_found), 1).show();
                    return;
                }
            case 20:
                QuestionnaireFragment questionnaireFragment = (QuestionnaireFragment) target;
                k_2.f(questionnaireFragment, "this$0");
                ComponentActivity componentActivity3 = questionnaireFragment.D0();
                if (componentActivity3 != null) {
                    componentActivity3.onBackPressed();
                    return;
                }
                return;
            case 21:
                AssistantConfigFragment assistantConfigFragment = (AssistantConfigFragment) target;
                k_2.f(assistantConfigFragment, "this$0");
                ComponentActivity componentActivity4 = assistantConfigFragment.D0();
                if (componentActivity4 != null) {
                    componentActivity4.onBackPressed();
                    return;
                }
                return;
            case 22:
                BasculeConfigFragment basculeConfigFragment = (BasculeConfigFragment) target;
                k_2.f(basculeConfigFragment, "this$0");
                ComponentActivity componentActivity5 = basculeConfigFragment.D0();
                if (componentActivity5 != null) {
                    componentActivity5.onBackPressed();
                    return;
                }
                return;
            case 23:
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) target;
                k_2.f(categoryViewHolder, "this$0");
                ShopCategoryItemDto shopCategoryItemDto = categoryViewHolder.item.category;
                // The filter dialog opens only when the clicked item has a category; that category
                // becomes the dialog's preselected one.
                if (shopCategoryItemDto != null) {
                    k_2.f(categoryViewHolder.categories, "categories");
                    CategoryFilterDialog.Listener listener2 = categoryViewHolder.listener;
                    k_2.f(listener2, "listener");
                    CategoryFilterDialog categoryFilterDialog = new CategoryFilterDialog();
                    categoryFilterDialog.selectedCategory = shopCategoryItemDto;
                    categoryFilterDialog.listener = listener2;
                    // Shows the dialog with this holder's fragment manager under a fixed tag.
                    categoryFilterDialog.B1(categoryViewHolder.fragmentManager, "Shop_FILTER_IN_CATEGORY");
                    return;
                }
                return;
            case 24:
                SortDialogFragment sortDialogFragment = (SortDialogFragment) target;
                k_2.f(sortDialogFragment, "this$0");
                // The whole click picks the price-descending order; other sort options would be
                // other ids.
                sortDialogFragment.selectOrder(SortOrder.PRICE_DESCENDING);
                return;
            case 25:
                ReminderDialogFragment reminderDialogFragment = (ReminderDialogFragment) target;
                k_2.f(reminderDialogFragment, "this$0");
                DialogReminderBinding reminderBinding = reminderDialogFragment.binding;
                if (reminderBinding != null) {
                    // Unchecking the box and enabling the confirm button happen together, each
                    // after its own binding check.
                    reminderBinding.checkBox.setChecked(false);
                    DialogReminderBinding reminderBinding2 = reminderDialogFragment.binding;
                    if (reminderBinding2 != null) {
                        reminderBinding2.confirmButton.setEnabled(true);
                        return;
                    } else {
                        k_2.l("binding");
                        throw null;
                    }
                } else {
                    k_2.l("binding");
                    throw null;
                }
            case 26:
                TypeRegisterSportActivityFragment typeRegisterSportActivityFragment = (TypeRegisterSportActivityFragment) target;
                k_2.f(typeRegisterSportActivityFragment, "this$0");
                e4.o navController4 = typeRegisterSportActivityFragment.navController;
                if (navController4 != null) {
                    // The sub-filter id and the selected date's timeInMillis go to the calendar
                    // screen in the bundle under the keys "subFilterId" and "timeInMillis".
                    int subFilterId = typeRegisterSportActivityFragment.subFilterId;
                    DateSelection dateSelection = (DateSelection) typeRegisterSportActivityFragment.dateSelection.getValue();
                    w_2 destination4 = navController4.e();
                    if (destination4 != null && destination4.h(R.id.action_to_register_logs_in_calendar_fragment) != null) {
                        Bundle bundle3 = new Bundle();
                        bundle3.putInt("subFilterId", subFilterId);
                        bundle3.putLong("timeInMillis", dateSelection.timeInMillis);
                        navController4.i(R.id.action_to_register_logs_in_calendar_fragment, bundle3);
                        return;
                    }
                    return;
                }
                k_2.l("navController");
                throw null;
            case 28:
                ObsaLinExerciseListFragment obsaLinExerciseListFragment = (ObsaLinExerciseListFragment) target;
                k_2.f(obsaLinExerciseListFragment, "this$0");
                FragmentObsaLinContentListBinding fragmentObsaLinContentListBinding = obsaLinExerciseListFragment.binding;
                if (fragmentObsaLinContentListBinding != null) {
                    // Hides the content (GONE) and shows the loading view (VISIBLE) before asking
                    // the view model to reload the exercises of the group from the fragment's
                    // arguments.
                    fragmentObsaLinContentListBinding.contentLayout.setVisibility(8);
                    FragmentObsaLinContentListBinding fragmentObsaLinContentListBinding2 = obsaLinExerciseListFragment.binding;
                    if (fragmentObsaLinContentListBinding2 != null) {
                        fragmentObsaLinContentListBinding2.loadingView.setVisibility(0);
                        obsaLinExerciseListFragment.getViewModel().loadExercises(obsaLinExerciseListFragment.getArgs().group.getId());
                        return;
                    } else {
                        k_2.l("binding");
                        throw null;
                    }
                } else {
                    k_2.l("binding");
                    throw null;
                }
            // Handles id 29 and every id with no case above, so the target must be an
            // AddOrReplaceSportDetailFragment for any of those ids.
            default:
                AddOrReplaceSportDetailFragment addOrReplaceSportDetailFragment = (AddOrReplaceSportDetailFragment) target;
                k_2.f(addOrReplaceSportDetailFragment, "this$0");
                FragmentAddOrReplaceSportDetailBinding addOrReplaceBinding = addOrReplaceSportDetailFragment.binding;
                if (addOrReplaceBinding != null) {
                    View layoutButtonAddOrReplace = addOrReplaceBinding.layoutButtonAddOrReplace;
                    k_2.e(layoutButtonAddOrReplace, "binding.layoutButtonAddOrReplace");
                    // The add-or-replace button slides down and is set to GONE, and the progress
                    // bar is shown, before the save starts; a GONE view receives no clicks while
                    // the save runs.
                    layoutButtonAddOrReplace.startAnimation(AnimationUtils.loadAnimation(layoutButtonAddOrReplace.getContext(), R.anim.anim_bottom_down));
                    layoutButtonAddOrReplace.setVisibility(8);
                    FragmentAddOrReplaceSportDetailBinding addOrReplaceBinding2 = addOrReplaceSportDetailFragment.binding;
                    if (addOrReplaceBinding2 != null) {
                        addOrReplaceBinding2.progressBar.setVisibility(0);
                        // Mode 0 saves the sport from the arguments together with the basic data,
                        // the current series edit and the notes text; any other mode goes to the
                        // exercise path below.
                        if (addOrReplaceSportDetailFragment.getArgs().mode == 0) {
                            AddOrReplaceViewModel viewModel = addOrReplaceSportDetailFragment.getViewModel();
                            Sport sport = addOrReplaceSportDetailFragment.getArgs().sport;
                            AddOrReplaceBasicData addOrReplaceBasicData = addOrReplaceSportDetailFragment.getArgs().basicData;
                            EditSerie editSerie = (EditSerie) addOrReplaceSportDetailFragment.editSerie.getValue();
                            FragmentAddOrReplaceSportDetailBinding addOrReplaceBinding3 = addOrReplaceSportDetailFragment.binding;
                            if (addOrReplaceBinding3 != null) {
                                String valueOf = String.valueOf(addOrReplaceBinding3.editNotes.getText());
                                viewModel.getClass();
                                k_2.f(sport, "newSport");
                                k_2.f(addOrReplaceBasicData, "basicData");
                                k_2.f(editSerie, "editSerie");
                                g_2.f(androidx.compose.ui.platform.z_2.u(viewModel), null, 0, new SaveSportJob(viewModel, sport, addOrReplaceBasicData, editSerie, valueOf, null), 3);
                                return;
                            }
                            k_2.l("binding");
                            throw null;
                        }
                        // For other modes, the exercise from the basic data is saved under the id
                        // of the sport from the arguments.
                        AddOrReplaceViewModel viewModel2 = addOrReplaceSportDetailFragment.getViewModel();
                        Exercise exercise = addOrReplaceSportDetailFragment.getArgs().basicData.getExercise();
                        int sportId = addOrReplaceSportDetailFragment.getArgs().sport.getId();
                        if (exercise != null) {
                            viewModel2.getClass();
                            g_2.f(androidx.compose.ui.platform.z_2.u(viewModel2), null, 0, new SaveExerciseJob(viewModel2, exercise, sportId, null), 3);
                        } else {
                            // With no exercise nothing is saved, and null is posted to saveResult
                            // with k so whatever watches that result still gets an answer.
                            viewModel2.saveResult.k(null);
                        }
                        return;
                    }
                    k_2.l("binding");
                    throw null;
                }
                k_2.l("binding");
                throw null;
        }
    }
}
