/*
 * Base binding for a screen with two included single-selector bindings, an action button and a
 * toolbar. It also carries two int values whose setters a subclass supplies; both values start at
 * 0 and are read by that subclass when it applies its bindings.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;
import jf.SingleSelectorItemBinding;

public abstract class SelectorPairBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    public final SingleSelectorItemBinding firstSelector;
    public final SingleSelectorItemBinding secondSelector;
    public final CustomButton actionButton;
    public final ToolbarComponent toolbar;
    public int primaryValue;
    public int secondaryValue;

    public SelectorPairBinding(Object obj, View view,
                               SingleSelectorItemBinding singleSelectorItemBinding,
                               SingleSelectorItemBinding singleSelectorItemBinding2,
                               CustomButton customButton,
                               ToolbarComponent toolbarComponent) {
        // The 2 is the observable-field count handed to the base class.
        super(obj, view, 2);
        this.firstSelector = singleSelectorItemBinding;
        this.secondSelector = singleSelectorItemBinding2;
        this.actionButton = customButton;
        this.toolbar = toolbarComponent;
    }

    public abstract void setPrimaryValue(int i);

    public abstract void setSecondaryValue(int i);
}
