/*
 * Concrete series-row binding that maps seven view slots, hands five of them to the base class and
 * keeps a dirty-flag word. The index variable is accepted but changes no view, so executeBindings
 * only clears the flags.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.proyecto.gymbody.tgcustom.BR;
import com.proyecto.gymbody.tgcustom.R;

public final class SeriesRowBinding extends SeriesItemBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;

    public SeriesRowBinding(DataBindingComponent component, View view) {
        // Seven slots: slot 0 is the root FrameLayout and slots 1 to 6 come from VIEWS_WITH_IDS.
        // Slot 5, the separator, is mapped but not kept in a field.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, VIEWS_WITH_IDS));
    }

    private SeriesRowBinding(DataBindingComponent component, View view, Object[] bindings) {
        // deleteLabel takes slot 4 and seriesName slot 1, because the order follows the base
        // constructor's parameters rather than the slots.
        super(component, view, (LinearLayout) bindings[2],
                (ImageView) bindings[3],
                (LinearLayout) bindings[6],
                (TextView) bindings[4],
                (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the only flag used here; it is set in this method and cleared in
            // executeBindings.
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
    public final void setIndex(int index) {}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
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
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tv_series_name, 1);
        VIEWS_WITH_IDS.put(R.id.btn_delete_serie, 2);
        VIEWS_WITH_IDS.put(R.id.iv_delete_series, 3);
        VIEWS_WITH_IDS.put(R.id.tv_delete_series, 4);
        VIEWS_WITH_IDS.put(R.id.separator, 5);
        VIEWS_WITH_IDS.put(R.id.ly_contents, 6);
    }
}
