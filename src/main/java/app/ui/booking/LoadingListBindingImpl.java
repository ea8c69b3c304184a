/*
 * Binds a loading list screen whose one variable, the progress value, sets the progress bar color.
 * setProgressValue raises dirty bit 1 and requests a rebind. executeBindings snapshots and clears
 * the flags under the lock and runs the color adapter when bit 1 or the invalidate-all bit 2 is
 * set.
 */
package app.ui.booking;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.gymbody.tgcustom.BR;
import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.customutils.BindingAdapters;

public final class LoadingListBindingImpl extends AbstractLoadingListBinding {
    /**
     * Maps view ids to slots 2 to 5; the root and the progress bar in slots 0 and 1 come from
     * binding tags.
     */
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    public LoadingListBindingImpl(DataBindingComponent root, View view) {
        this(root, view, ViewDataBinding.mapBindings(root, view, 6, null, viewIndexMap));
    }

    private LoadingListBindingImpl(DataBindingComponent root, View view, Object[] bindings) {
        // Slot 5 holds the list and slot 4 the message text, matching viewIndexMap below.
        super(root, view, (ProgressBar) bindings[1], (RecyclerView) bindings[5], (TextView) bindings[4]);
        FrameLayout loadingFrame = (FrameLayout) bindings[3];
        TextView title = (TextView) bindings[2];
        dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets only bit 2 and schedules a pass, so the bar color is first applied from the default
        // zero.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.progressValue == variableId) {
            // Throws on a null or non-Integer argument while unboxing; unknown ids return false.
            setProgressValue((int) variable);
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
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        int progressValue = this.progressValue;
        // Dirty bits: 1 = progress value, 2 = everything invalidated
        long localProgressValue = localDirtyFlags & 0x3L;
        // For example, flags of 1 after setProgressValue(3) give 1 & 3 = 1, and the adapter runs
        // with 3. Flags of 0 give 0, and nothing is touched.
        if (localProgressValue != 0) {
            BindingAdapters.setProgressColor(progressBar, progressValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any raised bit means a binding pass is still owed.
            if (this.dirtyFlags != 0)
                return true;
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.progressValue);
        requestRebind();
    }

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.title, 2);
        viewIndexMap.put(R.id.frame_loading, 3);
        viewIndexMap.put(R.id.tv_notify_message, 4);
        viewIndexMap.put(R.id.rv_my_reservations, 5);
    }
}
