/*
 * Concrete binding for the two-selector screen that maps seven slots, two of them included
 * single-selector layouts, and colours the action button from the two int values. setPrimaryValue
 * and setSecondaryValue each set their own dirty bit, notify observers and schedule a rebind.
 * executeBindings takes the flags, applies only the colours whose bits are set and then runs both
 * included bindings. invalidateAll and hasPendingBindings reach into both included bindings as
 * well.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;
import com.proyecto.gymbody.tgcustom.BR;
import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.customutils.BindingAdapters;
import jf.SingleSelectorItemBinding;

public final class SingleSelectorPairBinding extends SelectorPairBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;
    public static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(7);

    public long dirtyFlags;

    public SingleSelectorPairBinding(DataBindingComponent component, View view) {
        // Seven slots: slot 0 is the root, slot 1 the action button, slots 2 and 3 the includes,
        // and slots 4 to 6 are found by view id.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private SingleSelectorPairBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view,
                ((SingleSelectorItemBinding) bindings[2]),
                ((SingleSelectorItemBinding) bindings[3]),
                ((CustomButton) bindings[1]),
                ((ToolbarComponent) bindings[5]));
        this.dirtyFlags = -1L;
        ViewDataBinding binding = this.firstSelector;
        // Both included bindings become children of this one.
        if (binding != null) {
            setContainedBinding(binding);
        }
        ViewDataBinding binding1 = this.secondSelector;
        if (binding1 != null) {
            setContainedBinding(binding1);
        }
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 means everything is stale; bit 8 tracks the primary value and bit 4 the
            // secondary value.
            this.dirtyFlags = 16;
        }
        this.firstSelector.invalidateAll();
        this.secondSelector.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checks this binding, then each include in turn, and stops at the first one that is
        // pending.
        if (this.firstSelector.hasPendingBindings()) {
            return true;
        }
        if (this.secondSelector.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setPrimaryValue(int primaryValue) {
        this.primaryValue = primaryValue;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.primaryValue);
        this.requestRebind();
    }

    @Override
    public final void setSecondaryValue(int secondaryValue) {
        this.secondaryValue = secondaryValue;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.secondaryValue);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.primaryValue == variableId) {
            setPrimaryValue((int) variable);
        } else if (BR.secondaryValue == variableId) {
            setSecondaryValue((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps setter calls that land during
            // this pass queued for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // secondaryValue feeds the text colour and primaryValue the background.
        int actionButtonTxtColor = this.secondaryValue;
        int actionButtonBGColor = this.primaryValue;

        // Mask 24 is 8 | 16. After only setPrimaryValue the flags are 8, and 8 & 24 = 8, so the
        // background updates, while 8 & 20 = 0 skips the text colour.
        if ((dirtyFlags & 24) != 0) {
            BindingAdapters.setButtonBackgroundColor(this.actionButton, actionButtonBGColor);
        }
        // Mask 20 is 4 | 16. A fresh invalidateAll (16) sets both colours, using 0 for any value
        // that was never set.
        if ((dirtyFlags & 20) != 0) {
            BindingAdapters.setButtonTextColor(this.actionButton, actionButtonTxtColor);
        }
        // The included bindings run last, after the button colours.
        executeBindingsOn(this.firstSelector);
        executeBindingsOn(this.secondSelector);
    }

    static {
        // Both includes use single_selector_item and fill slots 2 and 3 under the root.
        INCLUDES.setIncludes(0, new String[] {"single_selector_item", "single_selector_item"}, new int[] {2, 3}, new int[] {R.layout.single_selector_item, R.layout.single_selector_item});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.layout_buttons, 4);
        VIEWS_WITH_IDS.put(R.id.toolbar_component, 5);
        VIEWS_WITH_IDS.put(R.id.textView, 6);
    }
}
