/*
 * Abstract binding base for a screen with a loading frame and progress bar, two
 * CustomCompactSwitch views and a toolbar. SettingsNotificationsBinding supplies the views and
 * implements setSwitchState, which stores its argument in mSwitchState before requesting a rebind.
 */
package settings.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomCompactSwitch;
import com.zalnerix.common.ui.ToolbarComponent;

public abstract class SettingsSwitchesBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final FrameLayout loadingFrame;
    public final ProgressBar progressLoading;
    public final CustomCompactSwitch notificationSwitch;
    public final CustomCompactSwitch secondarySwitch;
    public final ToolbarComponent toolbarComponent;
    /**
     * Read by SettingsNotificationsBinding's executeBindings to color the progress bar and both
     * switches.
     */
    public int mSwitchState;

    static {
        DEFAULT_VALUE = 0;
    }

    public SettingsSwitchesBindingBase(Object bindingComponent, View root,
                                       FrameLayout loadingFrame, ProgressBar Progressloading ,
                                       CustomCompactSwitch NotificationSwitch, CustomCompactSwitch SecondarySwitch, ToolbarComponent ToolbarComponent) {
        // No observable fields are registered with the superclass.
        super(bindingComponent, root, 0);
        this.loadingFrame = loadingFrame;
        this.progressLoading = Progressloading;
        this.notificationSwitch = NotificationSwitch;
        this.secondarySwitch = SecondarySwitch;
        this.toolbarComponent = ToolbarComponent;
    }

    public abstract void setSwitchState(int SwitchState);
}
