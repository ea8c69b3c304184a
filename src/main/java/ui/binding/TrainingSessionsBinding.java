/*
 * Concrete binding for the training sessions screen that maps six slots, one of them an included
 * snackbar layout, and tints the progress bar from index. setIndex stores the value, sets dirty
 * bit 2, notifies observers and schedules a rebind. executeBindings then applies the tint and runs
 * the snackbar binding. The snackbar binding is invalidated and checked for pending work together
 * with this one.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.proyecto.gymbody.tgcustom.BR;
import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.customutils.BindingAdapters;

public final class TrainingSessionsBinding extends SessionListBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;
    public static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(6);

    public long dirtyFlags;

    public TrainingSessionsBinding(DataBindingComponent component, View view) {
        // Six slots: slot 0 is the root CoordinatorLayout, slot 1 the progress bar, slot 2 the
        // include, and slots 3 to 5 are found by view id.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private TrainingSessionsBinding(DataBindingComponent component, View view, Object[] bindings) {
        // frameLoading is slot 5, the list slot 4 and swipeRefresh slot 3, following the base
        // constructor's parameter order.
        super(component, view, (FrameLayout) bindings[5],
                (ProgressBar) bindings[1],
                (RecyclerView) bindings[4],
                ((SnackbarTrainingProgressBinding) bindings[2]),
                (SwipeRefreshLayout) bindings[3]);
        this.dirtyFlags = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        ViewDataBinding binding = this.snackbarBinding;
        if (binding != null) {
            // Registers the snackbar binding as a child of this one.
            setContainedBinding(binding);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-invalidate flag and bit 2 tracks index.
            this.dirtyFlags = 4;
        }
        this.snackbarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The screen stays pending while the snackbar binding has work, even if this binding's own
        // flags are clear.
        if (this.snackbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setIndex(int index) {
        this.index = index;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.index);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.index is accepted; other ids return false, and a null or non-Integer value makes
        // the cast throw.
        if (BR.index == variableId) {
            setIndex((int) variable);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int index = this.index;

        // Mask 6 is 2 | 4. After construction the flags are 4, so the bar is tinted with index 0
        // until setIndex supplies another value. After setIndex(3) alone the flags are 2, and the
        // tint uses 3.
        if ((dirtyFlags & 6) != 0) {
            BindingAdapters.setProgressColor(this.progressBar, index);
        }
        // The included snackbar binding runs after the tint.
        executeBindingsOn(this.snackbarBinding);
    }

    static {
        // The root, slot 0, includes snackbar_training_progress, which is bound at slot 2.
        INCLUDES.setIncludes(0, new String[] {"snackbar_training_progress"}, new int[] {2}, new int[] {R.layout.snackbar_training_progress});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.swipe_refresh_session_list, 3);
        VIEWS_WITH_IDS.put(R.id.recycler_training_sessions, 4);
        VIEWS_WITH_IDS.put(R.id.frame_loading, 5);
    }
}
