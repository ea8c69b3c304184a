/*
 * Sends a view's click to one of many actions. Each instance holds an integer selector and an
 * owner object, and onClick switches on the selector, casts the owner to the class that branch
 * expects, and runs that owner's action. The actions include dismissing dialogs, navigating,
 * expanding or collapsing list rows with animations, sending broadcasts, starting image crops and
 * launching coroutines from view models. The only state is the two final fields set in the
 * constructor, so the selector and the owner must be chosen as a pair when the listener is
 * created; a wrong pairing fails with a ClassCastException on the first click.
 */
package ui.clicks;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ViewModelScopeKt;

import adapters.TestItemViewHolder;

import animations.FadeOutListener;
import animations.TableAnimationListener;

import bookings.BookingDetailViewHolder;

import cardbindings.ChatBinding;
import cardbindings.ContactsBinding;
import cardbindings.HomeBinding;

import cards.ChatHolder;
import cards.ContactsHolder;
import cards.HomeHolder;

import centers.CentersFragment;
import centers.CentersListener;

import com.canhub.cropper.CropImageView;
import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.entities.api.register.RegisterData;
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo;

import app.ui.listeners.FeeAndCreditsDialogFragment;
import dialogs.InfoDialogFragment;
import app.ui.listeners.ResultDialogFragment;

import editimage.EditImageBinding;

import functions.RecoverAccessButton;

import headers.HeaderTestData;

import kotlin.jvm.internal.Intrinsics;

import language.ChangeLanguageJob;
import settings.viewmodel.ChangeLanguageViewModel;

import settings.databinding.ChangeLanguageBinding;

import app.schedule.adapters.ProfessionalsTabViewHolder;

import navigation.NavArgsLazy;
import navigation.NavController;
import navigation.NavDestination;

import polls.PollAction;
import polls.PollActionType;

import reminders.ReminderDialogFragment;

import selector.SelectorDialogFragment;

import sessions.WorkoutSessionsHolder;

import shop.ShopCategoryCallback;

import shopbindings.ShopProductBinding;

import app.shop.viewmodel.CustomerAccessTokenCoroutine;
import app.shop.viewmodel.ShopProductsDetailsViewModel;

import signup.RegisterArgs;
import signup.SignUpStepDirection;




import testbindings.TestItemBinding;


import videocall.CancelListener;

/**
 * One instance can stay attached to a view for every click, because each click reads the owner's
 * fields, such as binding or listener, again at that moment rather than values captured when the
 * listener was made.
 */
public final class ClickRouter implements View.OnClickListener {

    /**
     * Picks the branch in onClick. The values 0, 1, 3 to 19 and 23 to 28 have their own branches.
     * Every other value, including 2 and 20 to 22, reaches the default branch, which treats target
     * as a WorkoutSessionsHolder.
     */
    public final int type;
    /**
     * The owner each branch acts on. Its runtime class must match the class the chosen type casts
     * it to; for example, type 12 needs a WeighFragment. A null target passes the cast but fails
     * the Kotlin not-null check that follows it.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a mismatched type and target only shows up when the view is
     * clicked.
     */
    public ClickRouter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * The clicked view argument is never read; every branch works only from target.
     */
    @Override
    public final void onClick(View view) {
        // Each branch ends in break, so exactly one action runs per click.
        switch (this.type) {
            case 0: {
                final com.zalnerix.calendaritem.WeekSelector weekSelector = (com.zalnerix.calendaritem.WeekSelector) target;
                Intrinsics.checkNotNullParameter(weekSelector, "this$0");
                // Seeds the date picker from the selector's calendar. Calendar field 1 is YEAR, 2
                // is MONTH (zero-based) and 5 is DAY_OF_MONTH, so a calendar set to 3 March opens
                // the picker on that day. The date listener passed is null, so no callback is
                // registered on this dialog.
                android.app.DatePickerDialog newInstance = new android.app.DatePickerDialog(weekSelector.getContext(), null, weekSelector.calendar.get(1), weekSelector.calendar.get(2), weekSelector.calendar.get(5));
                newInstance.show();
                break;
            }

            case 1: {
                final com.zalnerix.chat.ui.components.ToolbarConversationComponent toolbarConversationComponent = (com.zalnerix.chat.ui.components.ToolbarConversationComponent) target;
                Intrinsics.checkNotNullParameter(toolbarConversationComponent, "this$0");
                com.zalnerix.chat.ui.components.ToolbarConversationComponent.ToolbarConversationListener listener = toolbarConversationComponent.listener;
                // The listener is optional; without one the click does nothing.
                if (listener != null) {
                    listener.onActionClick();
                }
                break;
            }

            // Case 2, the scheduled video call's cancel button, is videocall.CancelVideoCallClickListener.

            case 3: {
                final com.zalnerix.chat.ui.fragments.VideoCallFragment videoCallFragment = (com.zalnerix.chat.ui.fragments.VideoCallFragment) target;
                Intrinsics.checkNotNullParameter(videoCallFragment, "this$0");
                // Ends the call through the fragment's view model rather than through the fragment
                // itself.
                videoCallFragment.getViewModel().disconnect();
                break;
            }

            case 4: {
                final ProfessionalsTabViewHolder professionalsTabViewHolder = (ProfessionalsTabViewHolder) target;
                Intrinsics.checkNotNullParameter(professionalsTabViewHolder, "this$0");
                // The holder's delegate runs the tab's action; the delegate field is used without
                // a null check.
                professionalsTabViewHolder.delegate.execute();
                break;
            }

            case 5: {
                final FeeAndCreditsDialogFragment feeAndCreditsDialogFragment = (FeeAndCreditsDialogFragment) target;
                Intrinsics.checkNotNullParameter(feeAndCreditsDialogFragment, "this$0");
                // Uses the same two-argument dismissal, with both flags false, as the info,
                // centers, selector and reminder branches.
                feeAndCreditsDialogFragment.dismissInternal(false, false);
                break;
            }

            case 6: {
                final InfoDialogFragment infoDialogFragment = (InfoDialogFragment) target;
                Intrinsics.checkNotNullParameter(infoDialogFragment, "this$0");
                // Closes the info dialog directly without reporting anything to a listener.
                infoDialogFragment.dismissInternal(false, false);
                break;
            }

            case 7: {
                final com.zalnerix.commonfunctions.ui.EditImageActivity editImageActivity = (com.zalnerix.commonfunctions.ui.EditImageActivity) target;
                Intrinsics.checkNotNullParameter(editImageActivity, "this$0");
                EditImageBinding editImageBinding = editImageActivity.binding;
                if (editImageBinding != null) {
                    // The loading view is shown before the crop is requested because the crop call
                    // is asynchronous. This branch never hides it again.
                    editImageBinding.loadingView.setVisibility(android.view.View.VISIBLE);
                    // The crop output URI is computed from the activity's camera URI by the
                    // RecoverAccessButton helpers. The same URI is passed to whichever of the
                    // three crop calls follows.
                    android.net.Uri imageUri = RecoverAccessButton.getImageUri(editImageActivity, RecoverAccessButton.getCameraUri(editImageActivity));
                    int shape = editImageActivity.shape;
                    // A shape of 0 maps to -1. That matches none of 1, 2 or 3, so it takes the
                    // final else branch. Any other shape is looked up in the enum switch table
                    // through its index; for example, a table entry of 3 takes the middle branch.
                    int shapeCase = (shape == 0 ? -1 : com.zalnerix.commonfunctions.ui.EditImageActivity.WhenMappings.$EnumSwitchMapping$0[ShopCategoryCallback.getIndex(shape)]);
                    // the first two shapes are cropped to a fixed 600x600 size
                    if (shapeCase == 1 || shapeCase == 2) {
                        EditImageBinding editImageBinding2 = editImageActivity.binding;
                        if (editImageBinding2 != null) {
                            android.graphics.Bitmap.CompressFormat compressFormat = android.graphics.Bitmap.CompressFormat.JPEG;
                            CropImageView cropImageView = editImageBinding2.cropImageView;
                            Intrinsics.checkNotNullExpressionValue(cropImageView, "cropImageView");
                            CropImageView.croppedImageAsync$default(cropImageView, compressFormat, 600, 600, 0, imageUri, 16);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else if (shapeCase == 3) {
                        EditImageBinding editImageBinding3 = editImageActivity.binding;
                        if (editImageBinding3 != null) {
                            android.graphics.Bitmap.CompressFormat compressFormat2 = android.graphics.Bitmap.CompressFormat.JPEG;
                            CropImageView cropImageView2 = editImageBinding3.cropImageView;
                            Intrinsics.checkNotNullExpressionValue(cropImageView2, "cropImageView");
                            CropImageView.croppedImageAsync$default(cropImageView2, compressFormat2, 0, 0, 1, imageUri, 12);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        EditImageBinding editImageBinding4 = editImageActivity.binding;
                        if (editImageBinding4 != null) {
                            android.graphics.Bitmap.CompressFormat compressFormat3 = android.graphics.Bitmap.CompressFormat.JPEG;
                            CropImageView cropImageView3 = editImageBinding4.cropImageView;
                            Intrinsics.checkNotNullExpressionValue(cropImageView3, "cropImageView");
                            CropImageView.croppedImageAsync$default(cropImageView3, compressFormat3, 0, 0, 1, imageUri, 12);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    // A null binding means the lateinit binding was read before it was set. The
                    // helper throws, so the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            }
            case 8: {
                final PollAction pollAction = (PollAction) target;
                Intrinsics.checkNotNullParameter(pollAction, "$customPollAction");
                // Reports SEND_POLL to the captured poll action, which decides what sending means.
                pollAction.onAction(PollActionType.SEND_POLL);
                break;
            }

            case 9: {
                final ChatHolder chatHolder = (ChatHolder) target;
                Intrinsics.checkNotNullParameter(chatHolder, "this$0");
                ChatBinding chatBinding = chatHolder.binding;
                if (chatBinding != null) {
                    // The holder does not navigate by itself. It sends a broadcast with a fixed
                    // action, and whatever receiver is registered for that action does the work.
                    chatBinding.root.getContext().sendBroadcast(new android.content.Intent("com.Intelinova.TgApp.NAV_TO_CHAT"));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            }

            case 10: {
                final ContactsHolder contactsHolder = (ContactsHolder) target;
                Intrinsics.checkNotNullParameter(contactsHolder, "this$0");
                ContactsBinding contactsBinding = contactsHolder.binding;
                if (contactsBinding != null) {
                    // Uses the same broadcast pattern as the chat card, with a different action
                    // that asks for a scroll to the contacts.
                    contactsBinding.root.getContext().sendBroadcast(new android.content.Intent("com.Intelinova.TgApp.SCROLL_TO_CONTACT"));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            }

            case 11: {
                final HomeHolder homeHolder = (HomeHolder) target;
                Intrinsics.checkNotNullParameter(homeHolder, "this$0");
                NavController navController = homeHolder.navController;
                Intrinsics.checkNotNullParameter(navController, "<this>");
                NavDestination currentDestination = navController.getCurrentDestination();
                // Navigation happens only when the current destination is main_diary. A null
                // destination, or any other one, skips the navigate call, so from elsewhere the
                // click only logs the event.
                boolean isNavToMain = currentDestination != null && currentDestination.id == R.id.main_diary;
                if (isNavToMain) {
                    int i = R.id.nav_to_training;
                    navController.navigate(i, null);
                }
                HomeBinding homeBinding = homeHolder.binding;
                if (homeBinding != null) {
                    android.content.Context context = homeBinding.root.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
                    // The analytics event is logged on every click, whether or not navigation
                    // happened just above. A missing binding throws only after any navigation has
                    // already run.
                    com.google.firebase.analytics.FirebaseAnalytics.getInstance(context).logEvent("Evnt_Btn_HomeScreen_EmpezarYa", null);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            }

            case 12: {
                final com.zalnerix.health.ui.fragments.WeighFragment weighFragment = (com.zalnerix.health.ui.fragments.WeighFragment) target;
                Intrinsics.checkNotNullParameter(weighFragment, "this$0");
                // getActivity returns null when the fragment is not attached to an activity; in
                // that case the click does nothing.
                android.app.Activity hostActivity = weighFragment.getActivity();
                if (hostActivity != null) {
                    hostActivity.finish();
                }
                break;
            }

            case 13: {
                final TestItemViewHolder testItemViewHolder = (TestItemViewHolder) target;
                Intrinsics.checkNotNullParameter(testItemViewHolder, "this$0");
                TestItemBinding testItemBinding = testItemViewHolder.itemBinding;
                // Visibility 8 is View.GONE, so a visible or invisible table collapses and only a
                // gone table expands. The collapse branch rotates the arrow left and leaves the
                // table's final visibility to the TableAnimationListener attached to the close
                // animation.
                if (((LinearLayout) testItemBinding.layoutContentTable).getVisibility() != 8) {
                    ImageView imageView = (ImageView) testItemBinding.ivTableTestInfoArrow;
                    Intrinsics.checkNotNullExpressionValue(imageView, "itemBinding.ivTableTestInfoArrow");
                    imageView.startAnimation(android.view.animation.AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_rotate_left));
                    LinearLayout linearLayout = (LinearLayout) testItemBinding.layoutContentTable;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "itemBinding.layoutContentTable");
                    android.view.animation.Animation loadAnimation = android.view.animation.AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_translate_close_card);
                    loadAnimation.setAnimationListener(new TableAnimationListener(linearLayout));
                    linearLayout.startAnimation(loadAnimation);
                } else {
                    ImageView imageView2 = (ImageView) testItemBinding.ivTableTestInfoArrow;
                    Intrinsics.checkNotNullExpressionValue(imageView2, "itemBinding.ivTableTestInfoArrow");
                    imageView2.startAnimation(android.view.animation.AnimationUtils.loadAnimation(imageView2.getContext(), R.anim.anim_rotate_right));
                    LinearLayout linearLayout2 = (LinearLayout) testItemBinding.layoutContentTable;
                    Intrinsics.checkNotNullExpressionValue(linearLayout2, "itemBinding.layoutContentTable");
                    linearLayout2.startAnimation(android.view.animation.AnimationUtils.loadAnimation(linearLayout2.getContext(), R.anim.anim_translate_open_card));
                    // Setting VISIBLE here is what makes the next click take the collapse branch
                    // above.
                    linearLayout2.setVisibility(android.view.View.VISIBLE);
                }
                break;
            }

            case 14: {
                final HeaderTestData headerTestData = (HeaderTestData) target;
                Intrinsics.checkNotNullParameter(headerTestData, "$headerTestData");
                // Retrying is handed to the listener stored in the header data; that field is read
                // without a null check.
                headerTestData.listener.onRetry();
                break;
            }

            case 15: {
                final BookingDetailViewHolder bookingDetailViewHolder = (BookingDetailViewHolder) target;
                Intrinsics.checkNotNullParameter(bookingDetailViewHolder, "$holder");
                android.view.View itemView = bookingDetailViewHolder.itemView;
                // The content layout is looked up from the row's view on each click rather than
                // cached. The cast assumes that id exists and is a LinearLayout.
                LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.ly_booking_detail_content);
                // Visibility 0 is View.VISIBLE, so an invisible or gone layout counts as closed
                // and fades in. The fade-out branch hands the layout to FadeOutListener, with null
                // as its second argument.
                if (linearLayout.getVisibility() == 0) {
                    Animation loadAnimation = AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_fade_out);
                    loadAnimation.setAnimationListener(new FadeOutListener(linearLayout, null));
                    linearLayout.startAnimation(loadAnimation);
                    View arrowView = itemView.findViewById(R.id.iv_booking_detail_arrow);
                    Intrinsics.checkNotNullExpressionValue(arrowView, "holder.itemView.findView….iv_booking_detail_arrow)");
                    ImageView imageView = (ImageView) arrowView;
                    imageView.startAnimation(AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_rotate_left));
                } else {
                    linearLayout.startAnimation(AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_fade_in));
                    // As in the test rows, marking the layout VISIBLE sends the next click into
                    // the fade-out branch.
                    linearLayout.setVisibility(android.view.View.VISIBLE);
                    View arrowView = itemView.findViewById(R.id.iv_booking_detail_arrow);
                    Intrinsics.checkNotNullExpressionValue(arrowView, "holder.itemView.findView….iv_booking_detail_arrow)");
                    ImageView imageView = (ImageView) arrowView;
                    imageView.startAnimation(AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_rotate_right));
                }
                break;
            }

            case 16: {
                final CentersFragment centersFragment = (CentersFragment) target;
                Intrinsics.checkNotNullParameter(centersFragment, "this$0");
                com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem centersToRegisterItem = centersFragment.selectedCenter;
                // With no selected center the button does nothing: nothing is reported and the
                // dialog stays open.
                if (centersToRegisterItem != null) {
                    CentersListener centersListener = centersFragment.listener;
                    if (centersListener != null) {
                        centersListener.onCenterSelected(centersToRegisterItem);
                    }
                    // The dialog closes whenever a center is selected, even if no listener was set
                    // to receive it.
                    centersFragment.dismissInternal(false, false);
                }
                break;
            }

            case 17: {
                final com.zalnerix.login.fragment.SignUpTermsConditionsFragment signUpTermsConditionsFragment = (com.zalnerix.login.fragment.SignUpTermsConditionsFragment) target;
                Intrinsics.checkNotNullParameter(signUpTermsConditionsFragment, "this$0");
                // Accepting the terms is left entirely to the fragment's acceptTerms.
                signUpTermsConditionsFragment.acceptTerms();
                break;
            }

            case 18: {
                final com.zalnerix.login.fragment.StepsGenderFragment stepsGenderFragment = (com.zalnerix.login.fragment.StepsGenderFragment) target;
                Intrinsics.checkNotNullParameter(stepsGenderFragment, "this$0");
                // navController is checked first, so a missing controller throws before the
                // registration data is changed.
                NavController navController = stepsGenderFragment.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                NavArgsLazy args = stepsGenderFragment.args;
                RegisterArgs registerArgs = (RegisterArgs) args.getValue();
                // This button records the value 1 as the gender on the RegisterData held in the
                // navigation arguments, then builds the next step's direction from that data.
                Integer gender = 1;
                RegisterData registerData = registerArgs.registerData;
                registerData.setGender(gender);
                CenterRegisterInfo centerRegisterInfo = ((RegisterArgs) args.getValue()).centerToken;
                // A null centerToken throws here, before any navigation is tried.
                Intrinsics.checkNotNullParameter(centerRegisterInfo, "centerToken");
                SignUpStepDirection signUpStepDirection = new SignUpStepDirection(registerData, centerRegisterInfo);
                NavDestination currentDestination2 = navController.getCurrentDestination();
                // Navigates only if the current destination defines the action to the birthdate
                // step. A repeated tap that arrives after the first navigation finds a different
                // destination and is ignored unless that destination also has the action.
                if (currentDestination2 != null && currentDestination2.getAction(R.id.action_steps_gender_to_steps_birthdate) != null) {
                    navController.navigate(signUpStepDirection);
                }
                break;
            }

            case 19: {
                final com.zalnerix.login.fragment.TermsConditionsFragment termsConditionsFragment = (com.zalnerix.login.fragment.TermsConditionsFragment) target;
                Intrinsics.checkNotNullParameter(termsConditionsFragment, "this$0");
                androidx.activity.ComponentActivity hostActivity2 = termsConditionsFragment.getActivity();
                if (hostActivity2 != null) {
                    // Acts like the system back button on the host activity; a detached fragment
                    // ignores the click.
                    hostActivity2.onBackPressed();
                }
                break;
            }

            case 23: {
                final com.zalnerix.settings.ui.ChangeLanguageFragment changeLanguageFragment = (com.zalnerix.settings.ui.ChangeLanguageFragment) target;
                Intrinsics.checkNotNullParameter(changeLanguageFragment, "this$0");
                ChangeLanguageBinding changeLanguageBinding = changeLanguageFragment.binding;
                if (changeLanguageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The progress bar is shown before the language job is launched. Nothing in this
                // branch hides it again.
                changeLanguageBinding.progressBar.setVisibility(android.view.View.VISIBLE);
                ChangeLanguageViewModel viewModel3 = changeLanguageFragment.getViewModel();
                // getClass() has no effect other than throwing if the view model is null, before
                // launch receives it.
                viewModel3.getClass();
                // Starts ChangeLanguageJob on the scope obtained from the view model. launch
                // returns a job that is not kept here, so this click cannot cancel it.
                kotlinx.coroutines.BuildersKt.launch(ViewModelScopeKt.getViewModelScope(viewModel3), null, 0, new ChangeLanguageJob(viewModel3, null), 3);
                break;
            }

            case 24: {
                final SelectorDialogFragment selectorDialogFragment = (SelectorDialogFragment) target;
                Intrinsics.checkNotNullParameter(selectorDialogFragment, "this$0");
                SelectorDialogFragment.Listener listener2 = selectorDialogFragment.listener;
                if (listener2 != null) {
                    // Passes the dialog's current selectedValue even if the user never changed it.
                    // The dialog is dismissed afterwards, whether or not a listener was set.
                    listener2.onSelected(selectorDialogFragment.selectedValue);
                }
                selectorDialogFragment.dismissInternal(false, false);
                break;
            }

            case 25: {
                final com.zalnerix.shop.ui.fragments.ShopProductFragment shopProductFragment = (com.zalnerix.shop.ui.fragments.ShopProductFragment) target;
                Intrinsics.checkNotNullParameter(shopProductFragment, "this$0");
                ShopProductBinding shopProductBinding = shopProductFragment.binding;
                if (shopProductBinding != null) {
                    // Same pattern as the language branch: show the progress bar, then launch
                    // CustomerAccessTokenCoroutine on the view model's scope. Here the binding
                    // check comes first, so a missing binding throws before anything is launched.
                    shopProductBinding.progressBar.setVisibility(android.view.View.VISIBLE);
                    ShopProductsDetailsViewModel shopProductsDetailsViewModel = shopProductFragment.getViewModel();
                    shopProductsDetailsViewModel.getClass();
                    kotlinx.coroutines.BuildersKt.launch(ViewModelScopeKt.getViewModelScope(shopProductsDetailsViewModel), null, 0, new CustomerAccessTokenCoroutine(shopProductsDetailsViewModel, null), 3);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            }

            case 26: {
                final ReminderDialogFragment reminderDialogFragment = (ReminderDialogFragment) target;
                Intrinsics.checkNotNullParameter(reminderDialogFragment, "this$0");
                // Closes the reminder dialog with the same dismissal call and flags as the other
                // dialogs.
                reminderDialogFragment.dismissInternal(false, false);
                break;
            }

            case 27: {
                final com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment = (com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment) target;
                Intrinsics.checkNotNullParameter(registerActivityLogsInCalendarDetailsFragment, "this$0");
                // Closing is delegated to the fragment's own close method.
                registerActivityLogsInCalendarDetailsFragment.close();
                break;
            }

            case 28: {
                final com.zalnerix.training.calendar.fragment.TypeRegisterSportActivityFragment typeRegisterSportActivityFragment = (com.zalnerix.training.calendar.fragment.TypeRegisterSportActivityFragment) target;
                Intrinsics.checkNotNullParameter(typeRegisterSportActivityFragment, "this$0");
                android.app.Activity hostActivity3 = typeRegisterSportActivityFragment.getActivity();
                if (hostActivity3 != null) {
                    // Finishes the whole host activity rather than only popping this fragment; a
                    // detached fragment ignores the click.
                    hostActivity3.finish();
                }
                break;
            }

            default: {
                final WorkoutSessionsHolder workoutSessionsHolder = (WorkoutSessionsHolder) target;
                Intrinsics.checkNotNullParameter(workoutSessionsHolder, "this$0");
                // The holder hands the listener its position together with the adapter's whole
                // session list, so the listener picks the clicked session from that list itself.
                java.util.ArrayList<com.zalnerix.common.entities.api.training.historical.HistoricalSession> arrayList = workoutSessionsHolder.adapter.sessions;
                workoutSessionsHolder.listener.onSessionClick(workoutSessionsHolder.position, arrayList);
                break;
            }

        }
    }
}
