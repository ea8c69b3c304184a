/*
 * Abstract binding base for a screen with an accept button, a loading frame and progress bar, a
 * toolbar, and a title and a message. SettingsDeleteAccountBinding extends it: it passes the views
 * to the constructor and implements both int setters, which store their argument in mStatusValue
 * or mSecondaryValue and then request a rebind.
 */
package settings.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

public abstract class SettingsActionBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final CustomButton buttonActionAccept;
    public final FrameLayout loadingFrame;
    public final LinearLayout layoutButtonAction;
    public final ProgressBar progressLoading;
    public final ToolbarComponent toolbarComponent;
    public final TextView textViewMsg;
    public final TextView textViewTitle;
    /**
     * Hold the last values given to the setters; executeBindings in SettingsDeleteAccountBinding
     * reads them when it recolors the views.
     */
    public int mStatusValue;
    public int mSecondaryValue;

    static {
        DEFAULT_VALUE = 0;
    }

    public SettingsActionBindingBase(Object bindingComponent, View root,
                                     CustomButton SettingsButtonActionAccept, FrameLayout LoadingFrame, LinearLayout LayoutButtonAction, ProgressBar Progressloading, ToolbarComponent ToolbarComponent , TextView TextViewMsg, TextView TextViewTittle) {
        // The 0 tells ViewDataBinding there are no observable fields to watch, which is why the
        // subclass's onFieldChange just returns false.
        super(bindingComponent, root, 0);
        this.buttonActionAccept = SettingsButtonActionAccept;
        this.loadingFrame = LoadingFrame;
        this.layoutButtonAction = LayoutButtonAction;
        this.progressLoading = Progressloading;
        this.toolbarComponent = ToolbarComponent;
        this.textViewMsg = TextViewMsg;
        this.textViewTitle = TextViewTittle;
    }

    public abstract void setStatusValue(int StatusValue);

    public abstract void setSecondaryValue(int SecondaryValue);

}
