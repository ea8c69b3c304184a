/*
 * Concrete binding for the workouts list layout that maps four slots, passes the progress bar to
 * the base class and tints it on each rebind. It accepts no variables, so only invalidateAll marks
 * it dirty, and executeBindings then calls setProgressColor with a fixed 0.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.customutils.BindingAdapters;
import fq.ProgressListBaseBinding;

public final class WorkoutsListBinding extends ProgressListBaseBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;

    public WorkoutsListBinding(DataBindingComponent component, View view) {
        // Four slots: slot 0 is the root FrameLayout, slot 1 the progress bar, and slots 2 and 3
        // (the list and the loading frame) are found by view id. Only the bar is kept in a field.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, VIEWS_WITH_IDS));
    }

    private WorkoutsListBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (ProgressBar) bindings[1]);
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the only flag set in this class.
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are accepted, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // After invalidateAll the flags are 2, and 2 & 3 = 2, so the bar is tinted with 0.
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.setProgressColor(this.progressBar, 0);
        }
    }

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.recycler_workouts, 2);
        VIEWS_WITH_IDS.put(R.id.frame_loading, 3);
    }
}
