/*
 * Binds a timetable list with a loading frame, whose one variable, the progress value, becomes the
 * progress bar color. setProgressValue raises dirty bit 1 and requests a rebind. executeBindings
 * snapshots and clears the flags under the lock before running the color adapter when bit 1 or bit
 * 2 is set.
 */
package app.ui.booking;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.gymbody.tgcustom.BR;
import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.customutils.BindingAdapters;

public final class TimetableListBindingImpl extends AbstractTimetableListBinding {
    /**
     * Maps the loading frame and list ids to slots 2 and 3; slots 0 and 1 come from binding tags.
     */
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    public TimetableListBindingImpl(DataBindingComponent root, View view) {
        this(root, view, ViewDataBinding.mapBindings(root, view, 4, null, viewIndexMap));
    }

    private TimetableListBindingImpl(DataBindingComponent root, View view, Object[] bindings) {
        // The progress bar sits in slot 1 and the loading frame in slot 2.
        super(root, view, (FrameLayout) bindings[2], (ProgressBar) bindings[1], (RecyclerView) bindings[3]);
        dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Leaves only bit 2, so the first pass applies the color from the default zero.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Null or non-Integer values throw while unboxing; unknown ids return false.
        if (BR.progressValue == variableId) {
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
            // Zeroing inside the lock keeps bits raised by a concurrent setter for the next pass.
            dirtyFlags = 0;
        }
        int bookingTimetableLoading = progressValue;
        // Dirty bits: 1 = progress value, 2 = everything invalidated
        long localBookingTimetableLoading = localDirtyFlags & 3L;
        // For example, setProgressValue(7) leaves flags at 1; 1 & 3 = 1, so the adapter colors the
        // bar with 7.
        if (localBookingTimetableLoading != 0L) {
            BindingAdapters.setProgressColor(this.progressBar, bookingTimetableLoading);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        viewIndexMap.put(R.id.frame_loading, 2);
        viewIndexMap.put(R.id.rv_timetable_booking_list, 3);
    }
}
