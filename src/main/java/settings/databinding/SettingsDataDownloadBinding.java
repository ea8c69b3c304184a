/*
 * Binds the data download layout and recolors its action button and progress bar from two int
 * values. The private constructor gets the views from an array filled by mapBindings and passes
 * the ones with fields to the superclass. setStatusValue and setSecondaryValue each set a dirty
 * bit and request a rebind. executeBindings later takes and clears those bits under the object
 * lock and runs only the adapters whose input changed. invalidateAll marks everything dirty, so
 * the first pass colors every bound view.
 */
package settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnerix.common.customutils.BindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.proyecto.gymbody.tgcustom.BR;
import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

public final class SettingsDataDownloadBinding extends ToolbarActionBinding {

    /**
     * Maps the IDs of views that have no binding expression to their slots, 3 to 7; slots 0 to 2
     * hold the root, the button and the progress bar, which mapBindings finds by their binding
     * tags.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks the status value, bit 2 the secondary value and bit 4 a full invalidation; the
     * -1 start is overwritten with 4 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbarlayout, 3);
        sViewsWithIds.put(R.id.toolbar_component, 4);
        sViewsWithIds.put(R.id.tv_settings_data_donwload_title, 5);
        sViewsWithIds.put(R.id.tv_settings_data_download_generic_text_message, 6);
        sViewsWithIds.put(R.id.frame_loading, 7);
    }

    public SettingsDataDownloadBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots cover indices 0 to 7, the highest index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private SettingsDataDownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CustomButton) bindings[1], (FrameLayout) bindings[7],
                (ProgressBar) bindings[2], (ToolbarComponent) bindings[4]);
        // Views without a field are only cast to check the layout's types
        AppBarLayout appBarLayout = (AppBarLayout) bindings[3];
        TextView titleView = (TextView) bindings[5];
        TextView messageView = (TextView) bindings[6];
        // Clears the tags that mapBindings used to find the bound views.
        this.buttonAction.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.progressLoading.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the flags under the lock means a setter that runs during this
        // pass marks its bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int fromLeftToRight = this.mStatusValue;
        int statusValue = this.mSecondaryValue;
        // Mask 6 is bits 2 and 4, mask 5 is bits 1 and 4. After setStatusValue alone, 1 & 5 = 1
        // runs the background and progress colors and 1 & 6 = 0 skips the text color; after
        // invalidateAll, 4 matches both masks.
        long dirtyMask1 = dirtyFlags & 6L;
        long dirtyMask2 = dirtyFlags & 5L;
        if (dirtyMask2 != 0L) {
            BindingAdapters.setButtonBackgroundColor(this.buttonAction,fromLeftToRight);
            BindingAdapters.setProgressColor(this.progressLoading,fromLeftToRight);
        }
        if (dirtyMask1 != 0L) {
            BindingAdapters.setButtonTextColor(this.buttonAction,statusValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending bits 1 or 2 are replaced, but bit 4 alone
            // still triggers both blocks in executeBindings.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void setStatusValue(int StatusValue) {
        this.mStatusValue = StatusValue;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.statusValue);
        requestRebind();
    }

    @Override
    public final void setSecondaryValue(int SecondaryValue) {
        this.mSecondaryValue = SecondaryValue;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.secondaryValue);
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.statusValue == variableId) {
            // The cast unboxes the Object, so a non-Integer throws ClassCastException and null
            // throws NullPointerException.
            setStatusValue((int) variable);
        } else if (BR.secondaryValue == variableId) {
            setSecondaryValue((int) variable);
        } else {
            // False tells the caller that this layout has no variable with that ID.
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
