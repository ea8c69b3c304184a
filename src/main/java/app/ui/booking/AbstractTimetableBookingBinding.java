/*
 * Declares a tab strip, a toolbar and a page container, with one int variable that a subclass
 * applies to both the tab indicator color and the selected tab text color.
 */
package app.ui.booking;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalnerix.common.ui.ToolbarComponent;

public abstract class AbstractTimetableBookingBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ToolbarComponent toolbar;
    public final ViewPager2 pager;

    /**
     * Read by the subclass only after setSelectedValue raises its dirty bit or everything is
     * invalidated.
     */
    public int selectedValue;

    public AbstractTimetableBookingBinding(Object bindingComponent, View root, TabLayout tabLayout, ToolbarComponent toolbar, ViewPager2 pager) {
        super(bindingComponent, root, 0);
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    public static final int DEFAULT_FLAGS = 0;
    public abstract void setSelectedValue(int selectedValue);
}
