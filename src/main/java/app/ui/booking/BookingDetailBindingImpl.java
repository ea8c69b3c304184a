/*
 * Binds a booking detail row whose only variable, the progress value, becomes the progress bar
 * color. The setter stores the value, raises dirty bit 1 and requests a rebind. executeBindings
 * then takes and clears the flags under the object lock and calls the color adapter when bit 1 or
 * the invalidate-all bit is set.
 */
package app.ui.booking;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.proyecto.gymbody.tgcustom.BR;
import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.customutils.BindingAdapters;

public final class BookingDetailBindingImpl extends AbstractBookingDetailBinding {
    /**
     * Maps view ids to slots of the bindings array; slots 0 and 1 are missing because those views
     * are located by binding tags.
     */
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    public BookingDetailBindingImpl(DataBindingComponent root, View view) {
        // mapBindings fills a 14-slot array from binding tags and viewIndexMap, which the next
        // constructor casts slot by slot.
        this(root, view, ViewDataBinding.mapBindings(root, view, 14, null, viewIndexMap));
    }

    private BookingDetailBindingImpl(DataBindingComponent root, View view, Object[] bindings) {
        super(root, view, (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[6], (LinearLayout) bindings[8], (LinearLayout) bindings[13], (LinearLayout) bindings[0], (ProgressBar) bindings[1], (AppCompatTextView) bindings[9], (TextView) bindings[4], (AppCompatTextView) bindings[11]);
        LinearLayout generalLayout = (LinearLayout) bindings[2];
        LinearLayout titleLayout = (LinearLayout) bindings[3];
        dirtyFlags = -1L;
        this.generalLayout.setTag(null);
        this.progressBar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Leaves only the invalidate-all bit and schedules a first pass, so the progress color is
        // applied from the default zero before any setter call.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.progressValue == variableId) {
            // Unboxing throws NullPointerException for null and ClassCastException for a
            // non-Integer; other ids return false without touching state.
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
            // Snapshotting and clearing under the lock lets a setter running during this pass
            // raise its bit for the next pass instead of having it wiped.
            localDirtyFlags = this.dirtyFlags;
            dirtyFlags = 0;
        }
        int progressValue = this.progressValue;
        // Dirty bits: 1 = progress value, 2 = everything invalidated
        long localProgressValue = localDirtyFlags & 0x3L;
        // For example, setProgressValue(5) leaves flags at 1, and 1 & 3 = 1, so the adapter runs
        // with 5. After invalidateAll the flags are 2, 2 & 3 = 2, and the stored value is
        // reapplied.
        if (localProgressValue != 0L) {
            BindingAdapters.setProgressColor(this.progressBar, progressValue);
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
        viewIndexMap.put(R.id.item_booking_detail_general_layout, 2);
        viewIndexMap.put(R.id.linearLayout, 3);
        viewIndexMap.put(R.id.tv_booking_detail_hour, 4);
        viewIndexMap.put(R.id.iv_booking_detail_favorite, 5);
        viewIndexMap.put(R.id.iv_booking_detail_streaming, 6);
        viewIndexMap.put(R.id.iv_booking_detail_premium, 7);
        viewIndexMap.put(R.id.ly_booking_detail_color, 8);
        viewIndexMap.put(R.id.tv_booking_detail_action, 9);
        viewIndexMap.put(R.id.iv_booking_detail_status, 10);
        viewIndexMap.put(R.id.tv_booking_detail_name, 11);
        viewIndexMap.put(R.id.iv_booking_detail_arrow, 12);
        viewIndexMap.put(R.id.ly_booking_detail_content, 13);
    }
}
