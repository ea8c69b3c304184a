/*
 * Binds a close dialog whose two variables color the close button: colorValue sets its background
 * and tintValue its text. Each setter stores the value, raises its own dirty bit and requests a
 * rebind. executeBindings snapshots and clears the flags under the lock, then calls only the
 * adapters whose bit, or the invalidate-all bit, is set.
 */
package app.ui.booking;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.proyecto.gymbody.tgcustom.BR;
import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.customutils.BindingAdapters;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

public final class CloseDialogBindingImpl extends AbstractCloseDialogBinding {
    /**
     * Maps view ids to slots 2 to 7; slots 0 and 1, the root and the close button, come from
     * binding tags.
     */
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    public CloseDialogBindingImpl(DataBindingComponent root, View view) {
        this(root, view, ViewDataBinding.mapBindings(root, view, 8, null, viewIndexMap));
    }

    private CloseDialogBindingImpl(DataBindingComponent root, View view, Object[] bindings) {
        super(root, view, (CustomButton) bindings[1], (ImageView) bindings[3], (ToolbarComponent) bindings[2], (TextView) bindings[4], (TextView) bindings[6]);
        FrameLayout buttonLayout = (FrameLayout) bindings[7];
        TextView descriptionTitle = (TextView) bindings[5];
        dirtyFlags = -1L;
        // Drops the binding tags on the two views that were located by tag, now that they are
        // held.
        this.closeButton.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Overwrites the all-ones flags with bit 4 only, so the first pass applies both colors
        // from their zero defaults.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.colorValue == variableId) {
            // A null argument throws NullPointerException on unboxing; ids other than the two
            // variables return false.
            setColorValue((int) variable);
        } else if (BR.tintValue == variableId) {
            setTintValue((int) variable);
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
            // Flags are copied and zeroed together under the lock, so bits raised by setters
            // during this pass survive to the next one.
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        int tintValue = this.tintValue;
        int colorValue = this.colorValue;
        // Dirty bits: 1 = tint, 2 = color, 4 = everything invalidated
        long tintDefaultValue = localDirtyFlags & 5L;
        // Mask 6 covers color and invalidate-all; mask 5 covers tint and invalidate-all. For
        // example, after setColorValue alone the flags are 2: 2 & 6 = 2 repaints the background,
        // while 2 & 5 = 0 leaves the text color alone. After invalidateAll, 4 passes both masks.
        if ((localDirtyFlags & 6L) != 0L) {
            BindingAdapters.setButtonBackgroundColor(this.closeButton, colorValue);
        }
        if (tintDefaultValue != 0L) {
            BindingAdapters.setButtonTextColor(this.closeButton, tintValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidateAll call until the next executeBindings clears the
            // flags.
            if (this.dirtyFlags != 0)
                return true;
            return false;
        }
    }



    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public void setColorValue(int colorValue) {
        this.colorValue = colorValue;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.colorValue);
        requestRebind();
    }

    @Override
    public void setTintValue(int tintValue) {
        this.tintValue = tintValue;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.tintValue);
        requestRebind();
    }

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.toolbar_component, 2);
        viewIndexMap.put(R.id.iv_schedule_description, 3);
        viewIndexMap.put(R.id.tv_schedule_title, 4);
        viewIndexMap.put(R.id.tv_description_title, 5);
        viewIndexMap.put(R.id.tv_description, 6);
        viewIndexMap.put(R.id.layout_button_close, 7);
    }
}
