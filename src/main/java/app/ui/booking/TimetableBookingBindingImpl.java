/*
 * Binds a tabbed timetable screen whose one variable, the selected value, colors both the tab
 * indicator and the selected tab text. setSelectedValue raises dirty bit 1 and requests a rebind.
 * executeBindings snapshots and clears the flags under the lock and calls both tab adapters when
 * bit 1 or the invalidate-all bit 2 is set.
 */
package app.ui.booking;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.proyecto.gymbody.tgcustom.BR;
import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.customutils.BindingAdapters;
import com.zalnerix.common.ui.ToolbarComponent;

public final class TimetableBookingBindingImpl extends AbstractTimetableBookingBinding {
    /**
     * Maps the toolbar and pager ids to slots 2 and 3; the root and the tab strip in slots 0 and 1
     * come from binding tags.
     */
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    public TimetableBookingBindingImpl(DataBindingComponent root, View view) {
        this(root, view, ViewDataBinding.mapBindings(root, view, 4, null, viewIndexMap));
    }

    private TimetableBookingBindingImpl(DataBindingComponent root, View view, Object[] bindings) {
        super(root, view, (TabLayout) bindings[1], (ToolbarComponent) bindings[2], (ViewPager2) bindings[3]);
        dirtyFlags = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.tabLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Leaves only bit 2, so the first pass colors the tabs with the default zero.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.selectedValue == variableId) {
            // Unboxing fails on null or non-Integer values; unknown ids return false.
            setSelectedValue((int) variable);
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
            // Reading and zeroing the flags together under the lock keeps bits raised during this
            // pass for the next one.
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        int selectedValue = this.selectedValue;
        // Dirty bits: 1 = selected value, 2 = everything invalidated
        long localSelectedValue = localDirtyFlags & 3L;
        // Both adapters receive the same value and always run together. For example, flags of 1
        // give 1 & 3 = 1 and flags of 2 give 2, so both fire in either case.
        if (localSelectedValue != 0L) {
            BindingAdapters.setTabIndicatorColor(this.tabLayout, selectedValue);
            BindingAdapters.setTabSelectedTextColor(this.tabLayout, selectedValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings consumes the raised bits.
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
    public void setSelectedValue(int selectedValue) {
        this.selectedValue = selectedValue;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.selectedValue);
        requestRebind();
    }

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.toolbar_component, 2);
        viewIndexMap.put(R.id.view_pager_timetable_booking, 3);
    }
}
