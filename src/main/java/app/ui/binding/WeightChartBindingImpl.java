/*
 * Pushes tabIndex to the tab layout through a dirty-flag word: 1 for the variable and 2 for a full
 * refresh. setTabIndex stores the value, raises flag 1, calls i() and requests a rebind.
 * executeBindings takes and clears the flags under the lock and, when either flag is set, passes
 * the tab layout and index to m1_2.N and then to m1_2.O. The constructor maps six slots, tags the
 * root and invalidates once.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.m1_2;

import com.google.android.material.tabs.TabLayout;
import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.charts.LineChartExt;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;

public final class WeightChartBindingImpl extends WeightChartBinding {

    /**
     * Slots 2 to 5 are found by these ids; slot 0 is the root and slot 1 the tab layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header_assistant, 2);
        sViewsWithIds.put(R.id.tv_health_test_title, 3);
        sViewsWithIds.put(R.id.tv_health_test_not_data, 4);
        sViewsWithIds.put(R.id.line_chart_weight_info, 5);
    }

    /**
     * All bits are set until the constructor's invalidateAll stores 2.
     */
    public long pendingFlags = -1L;

    public WeightChartBindingImpl(@Nullable androidx.databinding.DataBindingComponent pendingComponent,
            @NonNull View view) {
        this(pendingComponent, view, mapBindings(pendingComponent, view, 6, null, sViewsWithIds));
    }

    // Views are mapped once and handed to the base binding.
    private WeightChartBindingImpl(androidx.databinding.DataBindingComponent pendingComponent, View view,
            Object[] bindings) {

        // Slot 0, the root LinearLayout itself, becomes chartContainer; slot 1 is the tab layout,
        // and the remaining slots map to the header, title, no-data text and chart.
        super(pendingComponent, view, (LinearLayout) bindings[0], (HeaderAssistant) bindings[2], (LineChartExt) bindings[5], (TabLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);

        // chartContainer is the root here, so its tag is cleared just before it receives the
        // binding tag below.
        this.chartContainer.setTag(null);
        this.tabLayout.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Replaces any flag 1 with the refresh flag 2; the 0x3 mask treats both the same way.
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
    public void setTabIndex(int TabIndex) {

        this.tabIndex = TabIndex;
        synchronized (this) {
            // ORed so that a pending refresh is kept, giving 3 before the first pass.
            pendingFlags |= 1L;
        }
        i();
        requestRebind();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags;
        int tabIndexInt;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            // Read and reset happen together under the lock, so a concurrent setTabIndex raises
            // its flag for another pass.
            this.pendingFlags = 0;
        }
        tabIndexInt = this.tabIndex;

        // Example: the first pass has 2 & 3 = 2, and a later setTabIndex alone has 1 & 3 = 1; both
        // run the two calls below.
        if ((dirtyFlags & 0x3L) != 0) {

            // Both calls get the same tab layout and index, N first and then O.
            m1_2.N(this.tabLayout, tabIndexInt);
            m1_2.O(this.tabLayout, tabIndexInt);
        }
    }
}
