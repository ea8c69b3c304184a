/*
 * Binds a waiting-options screen to two int variables. colorValue colors the confirm button
 * background, the label text and both radio buttons, and tintValue colors the confirm button text.
 * Each setter stores its value, raises its own dirty bit and requests a rebind. executeBindings
 * snapshots and clears the flags under the lock and runs each group of updates only when its bit
 * or the invalidate-all bit is set.
 */
package app.ui.booking;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.proyecto.gymbody.tgcustom.BR;
import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.customutils.BindingAdapters;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

public final class WaitingOptionsBindingImpl extends AbstractWaitingOptionsBinding {
    /**
     * Maps view ids to slots 5 to 12; slots 0 to 4 (the root, the radios, the confirm button and
     * the label) come from binding tags.
     */
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    public WaitingOptionsBindingImpl(DataBindingComponent root, View view) {
        this(root, view, ViewDataBinding.mapBindings(root, view, 13, null, viewIndexMap));
    }

    private WaitingOptionsBindingImpl(DataBindingComponent root, View view, Object[] bindings) {
        // Slot 1 becomes secondRadio and slot 2 becomes firstRadio; the unit text fields take
        // slots 8 and 7, and the automatic booking text takes slot 12.
        super(root, view, (CustomButton) bindings[3], (RadioButton) bindings[2], (AppCompatTextView) bindings[4], (RadioButton) bindings[1], (HeaderDoubleText) bindings[6], (LinearLayout) bindings[9], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[7]);
        ToolbarComponent toolbar = (ToolbarComponent) bindings[5];
        AppCompatTextView unitActionText = (AppCompatTextView) bindings[10];
        AppCompatTextView unitTitleTextText = (AppCompatTextView) bindings[11];
        dirtyFlags = -1L;
        // Drops the binding tags on the views that were located by tag.
        this.confirmButton.setTag(null);
        this.firstRadio.setTag(null);
        this.labelText.setTag(null);
        this.secondRadio.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Keeps only bit 4, so the first pass applies both colors from zero.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.colorValue == variableId) {
            // Unboxing throws for null or non-Integer arguments; unknown ids return false.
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
            // Copying and zeroing the flags under the lock keeps bits raised by setters running
            // during this pass.
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        int tintValue = this.tintValue;
        int colorValue = this.colorValue;
        // Dirty bits: 1 = tint, 2 = color, 4 = everything invalidated
        long tintDefaultValue = localDirtyFlags & 5L;
        // Mask 6 is color or invalidate-all; mask 5 is tint or invalidate-all. For example,
        // setTintValue alone gives flags of 1: 1 & 6 = 0 skips the color group, and 1 & 5 = 1
        // recolors only the button text.
        if ((localDirtyFlags & 6L) != 0L) {
            BindingAdapters.setButtonBackgroundColor(confirmButton, colorValue);
            labelText.setTextColor(colorValue);
            // setButtonTintList on a compound button needs API 21, so on older versions the radios
            // keep their own tint while the button and label still change.
            if (getBuildSdkInt() >= 21) {
                // valueOf makes one color for every state, checked or not.
                firstRadio.setButtonTintList(ColorStateList.valueOf(colorValue));
                secondRadio.setButtonTintList(ColorStateList.valueOf(colorValue));
            }
        }
        if (tintDefaultValue != 0L) {
            BindingAdapters.setButtonTextColor(confirmButton, tintValue);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the next pass consumes the raised bits.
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
        viewIndexMap.put(R.id.toolbar_component, 5);
        viewIndexMap.put(R.id.header_double_text, 6);
        viewIndexMap.put(R.id.tv_waiting_option_unit_title, 7);
        viewIndexMap.put(R.id.tv_waiting_option_unit_action, 8);
        viewIndexMap.put(R.id.layout_waiting_list_options_complete, 9);
        viewIndexMap.put(R.id.tv_waiting_option_action, 10);
        viewIndexMap.put(R.id.tv_waiting_option_send_notification_message, 11);
        viewIndexMap.put(R.id.tv_waiting_option_automatic_booking_message, 12);
    }
}
