/*
 * Tints the history row icon from iconIndex using one flag word: 1 means the variable changed and
 * 2 means a full refresh. setIconIndex stores the value, raises flag 1, notifies and requests a
 * rebind. executeBindings takes and clears the flags under the object lock and, if either is set,
 * applies the tint on API 21 and later. The constructor maps six slots, registers the binding on
 * the root and invalidates once, so the first pass always runs.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.proyecto.gymbody.tgcustom.BR;
import com.proyecto.gymbody.tgcustom.R;

public final class WeightHistoryItemBindingImpl extends WeightHistoryItemBinding {

    /**
     * Slots 2 to 5 come from these ids; slot 0 is the root ConstraintLayout and slot 1 the icon.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_info_weiging_history_date, 2);
        sViewsWithIds.put(R.id.tv_info_weiging_history_hour, 3);
        sViewsWithIds.put(R.id.tv_info_weiging_history_value, 4);
        sViewsWithIds.put(R.id.guideline, 5);
    }

    /**
     * Nonzero from the start, so the binding reports pending work until invalidateAll stores 2.
     */
    public long pendingFlags = -1L;

    public WeightHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent pendingComponent,
            @NonNull View view) {
        this(pendingComponent, view, mapBindings(pendingComponent, view, 6, null, sViewsWithIds));
    }

    // Views are mapped once and handed to the base binding.
    private WeightHistoryItemBindingImpl(androidx.databinding.DataBindingComponent pendingComponent, View view,
            Object[] bindings) {

        // Slot 1 becomes iconView, and slots 2, 3 and 4 (the date, hour and value ids) become
        // titleText, subtitleText and valueText.
        super(pendingComponent, view, (AppCompatImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);

        Guideline guideline = (Guideline) bindings[5];
        this.iconView.setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Runs last, so the first requested rebind finds the views mapped and the root tagged.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Overwrites rather than ORs, so flag 1 is replaced by 2, which the 0x3 mask still
            // catches.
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
    public void setIconIndex(int IconIndex) {

        this.iconIndex = IconIndex;
        synchronized (this) {
            // ORed so that a waiting refresh bit is kept; with both pending the word is 3.
            pendingFlags |= 1L;
        }
        notifyPropertyChanged(BR.iconIndex);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.iconIndex == variableId) {
            // Unboxing the Object throws ClassCastException for a non-Integer and
            // NullPointerException for null; other ids return false.
            setIconIndex((int) variable);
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

        int iconIndexInt;
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one locked step keeps a concurrent setter's flag for the
            // next pass.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        // Read outside the lock; a value set after the flags were cleared is applied here, and its
        // flag causes one more pass.
        iconIndexInt = this.iconIndex;

        // Example: the first pass sees 2 & 3 = 2 and tints; a later setIconIndex alone sees 1 & 3
        // = 1 and tints again.
        if ((dirtyFlags & 0x3L) != 0) {

            // setImageTintList exists only from API 21, so older devices skip the tint.
            if (getBuildSdkInt() >= 21) {
                // ColorStateList.valueOf builds a single-colour list, so iconIndex is taken
                // directly as the tint colour for every state.
                iconView.setImageTintList(ColorStateList.valueOf(iconIndexInt));
            }
        }
    }
}
