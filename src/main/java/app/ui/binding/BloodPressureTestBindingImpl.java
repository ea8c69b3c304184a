/*
 * Applies loadingState to the progress bar through a dirty-flag word that the setter,
 * invalidateAll and executeBindings share. Flag value 1 means the variable changed and value 2
 * means a full refresh, and each change requests a rebind. executeBindings swaps the flags to 0
 * under the object lock and calls BindingAdapters.setProgressColor if either flag was set. The
 * constructor ends with invalidateAll, so the first pass always applies the state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.gymbody.tgcustom.BR;
import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.customutils.BindingAdapters;

public final class BloodPressureTestBindingImpl extends BloodPressureTestBinding {

    /**
     * Id-to-slot map: slot 2 is the list and slot 3 the loading frame. Slot 0 (the root) and slot
     * 1 (the progress bar) are not found by id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_blood_pressure_test, 2);
        sViewsWithIds.put(R.id.frame_loading, 3);
    }

    /**
     * All bits start set, so the binding counts as pending until the constructor's invalidateAll
     * stores 2.
     */
    public long pendingFlags = -1L;

    public BloodPressureTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent pendingComponent,
            @NonNull View view) {
        this(pendingComponent, view, mapBindings(pendingComponent, view, 4, null, sViewsWithIds));
    }

    // Views are mapped once and handed to the base binding.
    private BloodPressureTestBindingImpl(androidx.databinding.DataBindingComponent pendingComponent, View view,
            Object[] bindings) {

        super(pendingComponent, view, (FrameLayout) bindings[3], (ProgressBar) bindings[1], (RecyclerView) bindings[2]);

        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // This assigns rather than ORs, so a pending flag 1 is replaced by 2, and the 0x3 mask
            // in executeBindings treats both the same way.
            pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLoadingState(int LoadingState) {

        this.loadingState = LoadingState;
        synchronized (this) {
            // ORed so that a pending full refresh survives; before the first pass this gives 3.
            pendingFlags |= 1L;
        }
        notifyPropertyChanged(BR.loadingState);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.loadingState == variableId) {
            // A value that is not an Integer throws ClassCastException, and null throws
            // NullPointerException on unboxing; unknown ids return false.
            setLoadingState((int) variable);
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
    public void executeBindings() {

        int loadingStateInt;
        long dirtyFlags;
        synchronized (this) {
            // Read and clear happen under the lock, so a setter that runs after this point sets
            // its flag again and gets a pass of its own.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        loadingStateInt = this.loadingState;

        // Example: after construction the flags are 2, and 2 & 3 = 2, so the state is applied. A
        // later set on its own gives 1 & 3 = 1, and the state is applied again.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setProgressColor(this.progressBar, loadingStateInt);
        }
    }
}
