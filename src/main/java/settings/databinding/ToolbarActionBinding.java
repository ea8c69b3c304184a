package settings.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

/**
 * Base for settings screens with one action button under a toolbar, in the center's colours
 * (statusValue for the button and the loading indicator, secondaryValue for the button's text).
 */
public abstract class ToolbarActionBinding extends ViewDataBinding {
    public final CustomButton buttonAction;
    public final FrameLayout loadingFrame;
    public final ProgressBar progressLoading;
    public final ToolbarComponent toolbarComponent;
    public int mStatusValue;
    public int mSecondaryValue;

    public ToolbarActionBinding(Object bindingComponent, View root, CustomButton ButtonAction,
                                FrameLayout LoadingFrame, ProgressBar ProgressLoading,
                                ToolbarComponent ToolbarComponent) {
        super(bindingComponent, root, 0);
        this.buttonAction = ButtonAction;
        this.loadingFrame = LoadingFrame;
        this.progressLoading = ProgressLoading;
        this.toolbarComponent = ToolbarComponent;
    }

    public abstract void setStatusValue(int StatusValue);

    public abstract void setSecondaryValue(int SecondaryValue);
}
