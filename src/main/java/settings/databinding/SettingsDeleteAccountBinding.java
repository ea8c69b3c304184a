/*
 * Binds the delete account layout and colors its accept button and progress bar from the status
 * and secondary values held in SettingsActionBindingBase. The constructor fills the base class
 * fields from the mapBindings array. Setters record dirty bits and request a rebind, and
 * executeBindings applies only the color adapters whose inputs changed, after taking and clearing
 * the bits under the object lock.
 */
package settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnerix.common.customutils.BindingAdapters;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.proyecto.gymbody.tgcustom.BR;
import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

public final class SettingsDeleteAccountBinding extends SettingsActionBindingBase {

    /**
     * Slots 3 to 7 for views found by ID; slot 0 is the root CoordinatorLayout, and slots 1 and 2
     * are the progress bar and button, which have binding expressions.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 1 for status, 2 for secondary, 4 for full invalidation; the constructor's
     * invalidateAll replaces the -1 start with 4.
     */
    public long mDirtyFlags = -1L;

    static{
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_loading, 3);
        sViewsWithIds.put(R.id.layout_button_delete_account, 4);
        sViewsWithIds.put(R.id.toolbar_component, 5);
        sViewsWithIds.put(R.id.tv_delete_account_title, 6);
        sViewsWithIds.put(R.id.tv_delete_account_message, 7);
    }
    public SettingsDeleteAccountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private SettingsDeleteAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the message before the title, so slot 7, the message view, goes to
        // textViewMsg and slot 6, the title, goes to textViewTitle.
        super(bindingComponent, root, (CustomButton) bindings[2], (FrameLayout) bindings[3],
                (LinearLayout) bindings[4], (ProgressBar) bindings[1], (ToolbarComponent) bindings[5],
                (TextView) bindings[7], (TextView) bindings[6]);
        // Clears the binding tags that mapBindings read, and only on views that carry them.
        this.buttonActionAccept.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.progressLoading.setTag(null);
        // Lets this binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int fromLeftToRight = mStatusValue;
        int statusValue = mSecondaryValue;
        // After setSecondaryValue alone the flags are 2: 2 & 6 = 2 updates the button text color,
        // while 2 & 5 = 0 leaves the background and progress colors as they were.
        long dirtyMask1 = dirtyFlags & 6L;
        long dirtyMask2 = dirtyFlags & 5L;
        if (dirtyMask2 != 0L) {
            BindingAdapters.setButtonBackgroundColor(this.buttonActionAccept,fromLeftToRight);
            BindingAdapters.setProgressColor(this.progressLoading,fromLeftToRight);
        }
        if (dirtyMask1 != 0L) {
            BindingAdapters.setButtonTextColor(this.buttonActionAccept,statusValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void setStatusValue(int StatusValue) {
        mStatusValue = StatusValue;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.statusValue);
        requestRebind();
    }

    @Override
    public final void setSecondaryValue(int SecondaryValue) {
        mSecondaryValue = SecondaryValue;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.secondaryValue);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each branch unboxes the argument, so it must be a non-null Integer.
        if (BR.statusValue == variableId) {
            setStatusValue((int) variable);
        } else if (BR.secondaryValue == variableId) {
            setSecondaryValue((int) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
