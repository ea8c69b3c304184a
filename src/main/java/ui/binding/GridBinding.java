/*
 * Base binding that holds a GridViewDynamic and its FrameLayout container, with an int position
 * whose setter is left to a subclass. It tracks no observable fields.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.component.GridViewDynamic;

public abstract class GridBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    public final GridViewDynamic gridView;
    public final FrameLayout container;
    public int position;

    public GridBinding(Object obj, View view,
                       GridViewDynamic gridViewDynamic,
                       FrameLayout frameLayout) {
        super(obj, view, 0);
        this.gridView = gridViewDynamic;
        this.container = frameLayout;
    }

    public abstract void setPosition(int i);
}
