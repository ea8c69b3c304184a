/*
 * Abstract binding base for the settings menu, holding every view that SettingsMenuBinding passes
 * in: sixteen ButtonSettings rows, a loading frame, a progress bar, a toolbar and a version text
 * view. It also keeps the int menu state, which SettingsMenuBinding's setMenuState stores before
 * requesting a rebind and which its executeBindings reads to color the progress bar. The views are
 * final and are set once in the constructor.
 */
package settings.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.ui.ToolbarComponent;
import com.zalnerix.settings.component.ButtonSettings;

public abstract class SettingsMenuBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Receives the view at slot 6, btn_auth2fa, from SettingsMenuBinding.
     */
    public final ButtonSettings authSwitch;
    public final ButtonSettings facialId;
    /**
     * Receives slot 4, btn_settings_access_information.
     */
    public final ButtonSettings informationAccess;
    public final ButtonSettings assistantConfig;
    /**
     * Receives slot 10, btn_settings_bascule_config.
     */
    public final ButtonSettings basculeConfig;
    public final ButtonSettings changeIdiom;
    public final ButtonSettings dataDownload;
    public final ButtonSettings deleteAccount;
    public final ButtonSettings frecuentQuestions;
    /**
     * Receives slot 8, btn_settings_notification_notice.
     */
    public final ButtonSettings notificationNotice;
    public final ButtonSettings personalInformation;
    public final ButtonSettings privacyPolicy;
    public final ButtonSettings signOff;
    public final ButtonSettings termsUse;
    public final ButtonSettings unlinkGoogleFit;
    public final ButtonSettings usersInvited;
    public final FrameLayout loadingFrame;
    public final ProgressBar progressLoading;
    public final ToolbarComponent toolbarComponent;
    /**
     * Receives slot 19, tv_settings_app_version.
     */
    public final TextView textViewVersion;
    /**
     * Written by setMenuState in SettingsMenuBinding and read by its executeBindings.
     */
    public int mMenuState;

    static {
        DEFAULT_VALUE = 0;
    }

    public SettingsMenuBindingBase(Object bindingComponent, View root, ButtonSettings AuthSwitch,
                                   ButtonSettings FacialId, ButtonSettings InformationAccess,
                                   ButtonSettings AssistantConfig, ButtonSettings BasculeConfig,
                                   ButtonSettings ChangeIdiom, ButtonSettings DataDownload,
                                   ButtonSettings DeleteAccount, ButtonSettings FrecuentQuestions,
                                   ButtonSettings NotificationNotice, ButtonSettings PersonalInformation,
                                   ButtonSettings PrivacyPolicy, ButtonSettings SignOff,
                                   ButtonSettings TermsUse, ButtonSettings UnlinkGoogleFit,
                                   ButtonSettings UseraInvited, FrameLayout LoadingFrame,
                                   ProgressBar Progressloading, ToolbarComponent ToolbarComponent,
                                   TextView TextViewVersion) {
        // No observable fields are registered, which matches SettingsMenuBinding returning false
        // from onFieldChange.
        super(bindingComponent, root, 0);

        // The parameter order must match the argument order in SettingsMenuBinding's constructor;
        // swapping two ButtonSettings parameters would still compile but attach the wrong rows to
        // the wrong fields.
        this.authSwitch = AuthSwitch;
        this.facialId = FacialId;
        this.informationAccess = InformationAccess;
        this.assistantConfig = AssistantConfig;
        this.basculeConfig = BasculeConfig;
        this.changeIdiom = ChangeIdiom;
        this.dataDownload = DataDownload;
        this.deleteAccount = DeleteAccount;
        this.frecuentQuestions = FrecuentQuestions;
        this.notificationNotice = NotificationNotice;
        this.personalInformation = PersonalInformation;
        this.privacyPolicy = PrivacyPolicy;
        this.signOff = SignOff;
        this.termsUse = TermsUse;
        this.unlinkGoogleFit = UnlinkGoogleFit;
        // The parameter UseraInvited fills usersInvited.
        this.usersInvited = UseraInvited;
        this.loadingFrame = LoadingFrame;
        this.progressLoading = Progressloading;
        this.toolbarComponent = ToolbarComponent;
        this.textViewVersion = TextViewVersion;
    }

    /**
     * Implemented by SettingsMenuBinding.
     */
    public abstract void setMenuState(int MenuState);
}
