/*
 * Repaints the snackbar from two colour variables, each with its own dirty flag: 1 for textColor,
 * 2 for buttonColor and 4 for a full refresh. Each setter stores its value, raises its flag,
 * notifies and requests a rebind. executeBindings takes and clears the flags under the lock,
 * repaints the header text and button background from textColor when 1 or 4 is set, and sets the
 * button text colour from buttonColor when 2 or 4 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.proyecto.gymbody.tgcustom.BR;
import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.customutils.BindingAdapters;
import com.zalnerix.common.customutils.CustomButton;

public final class SnackHealthTestBindingImpl extends SnackHealthTestBinding {

    /**
     * Slots 3, 4 and 5 are found by id; slot 0 is the root and slots 1 and 2 (the action button
     * and the header) are not in this map.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_snack_health_test_close, 3);
        sViewsWithIds.put(R.id.tv_snack_health_test_title, 4);
        sViewsWithIds.put(R.id.tv_snack_health_test_message, 5);
    }

    /**
     * All bits start set, so the binding reports pending work until invalidateAll stores 4.
     */
    public long pendingFlags = -1L;

    public SnackHealthTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent pendingComponent,
            @NonNull View view) {
        this(pendingComponent, view, mapBindings(pendingComponent, view, 6, null, sViewsWithIds));
    }

    // Views are mapped once and handed to the base binding.
    private SnackHealthTestBindingImpl(androidx.databinding.DataBindingComponent pendingComponent, View view,
            Object[] bindings) {

        // Slot order decides the casts: 3 is the close button, 2 the header, 1 the action button,
        // 5 the message and 4 the title.
        super(pendingComponent, view, (AppCompatImageView) bindings[3], (TextView) bindings[2], (CustomButton) bindings[1], (TextView) bindings[5], (TextView) bindings[4]);

        this.headerText.setTag(null);
        this.actionButton.setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 4 sits above the two variable bits 1 and 2, so both masks in executeBindings include
            // it and a refresh repaints everything.
            pendingFlags = 4L;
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
    public void setTextColor(int TextColor) {

        this.textColor = TextColor;
        synchronized (this) {
            // ORed so that the button flag and the refresh flag survive; with all three pending
            // the word is 7.
            pendingFlags |= 1L;
        }
        notifyPropertyChanged(BR.textColor);
        requestRebind();
    }

    @Override
    public void setButtonColor(int ButtonColor) {

        this.buttonColor = ButtonColor;
        synchronized (this) {
            // Bit 2 belongs to buttonColor only, so this change leaves the header and button
            // background alone.
            pendingFlags |= 2L;
        }
        notifyPropertyChanged(BR.buttonColor);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id is matched to its setter; a non-Integer or null value fails on unboxing, and
        // unknown ids return false.
        if (BR.textColor == variableId) {
            setTextColor((int) variable);
        } else if (BR.buttonColor == variableId) {
            setButtonColor((int) variable);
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

        long dirtyFlags;
        int textColorInt;
        int buttonColorInt;
        synchronized (this) {
            // Reading and clearing under the lock means a colour set after this point raises its
            // flag again for a new pass.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        textColorInt = this.textColor;
        // Both colours are read even if only one is dirty; the masks below decide which views are
        // touched.
        buttonColorInt = this.buttonColor;

        // 0x5 is text flag 1 plus refresh flag 4. Example: if only setButtonColor ran, the flags
        // are 2, so 2 & 5 = 0 skips this block and 2 & 6 = 2 runs the next one.
        if ((dirtyFlags & 0x5L) != 0) {

            this.headerText.setTextColor(textColorInt);

            // The button background follows textColor, not buttonColor, so it changes together
            // with the header text.
            BindingAdapters.setButtonBackgroundColor(this.actionButton, textColorInt);
        }

        // 0x6 is button flag 2 plus refresh flag 4; after construction, 4 & 6 = 4 applies the
        // initial button text colour.
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.setButtonTextColor(this.actionButton, buttonColorInt);
        }
    }
}
