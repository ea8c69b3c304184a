/*
 * Tints the row icon from iconIndex using a dirty-flag word: 1 means the variable changed and 2
 * means a full refresh. setIconIndex stores the value, raises flag 1, notifies and requests a
 * rebind. executeBindings takes and clears the flags under the lock and, if either flag is set,
 * applies the tint on API 21 and later. The constructor maps four view slots, tags the root with
 * this binding and invalidates once.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.proyecto.gymbody.tgcustom.BR;
import com.proyecto.gymbody.tgcustom.R;

public final class DownloadItemBindingImpl extends DownloadItemBinding {

    /**
     * Slots 2 and 3 are found by these ids; slot 0 (the root FrameLayout) and slot 1 (the icon)
     * are not listed.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_resource_download_date, 2);
        sViewsWithIds.put(R.id.tv_resource_download_name, 3);
    }

    /**
     * All bits are set until the constructor's invalidateAll stores 2, so the binding reads as
     * pending from the start.
     */
    public long pendingFlags = -1L;

    public DownloadItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent pendingComponent,
            @NonNull View view) {
        this(pendingComponent, view, mapBindings(pendingComponent, view, 4, null, sViewsWithIds));
    }

    // Views are mapped once and handed to the base binding.
    private DownloadItemBindingImpl(androidx.databinding.DataBindingComponent pendingComponent, View view,
            Object[] bindings) {

        // Slot 1 becomes iconView, slot 2 (the date id) subtitleText and slot 3 (the name id)
        // titleText.
        super(pendingComponent, view, (AppCompatImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);

        this.iconView.setTag(null);

        ((FrameLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Overwrites any single-variable flag with the refresh flag 2, which the 0x3 mask
            // still includes.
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
            // ORed so that a pending refresh is kept, giving 3 if both are waiting.
            pendingFlags |= 1L;
        }
        notifyPropertyChanged(BR.iconIndex);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A non-Integer value throws ClassCastException and null throws NullPointerException;
        // other ids return false and change nothing.
        if (BR.iconIndex == variableId) {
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
            // Read and reset together under the lock, so a concurrent setIconIndex re-raises its
            // flag for another pass.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        iconIndexInt = this.iconIndex;

        // Example: the first pass has flags 2, and 2 & 3 = 2, so the tint runs; after setIconIndex
        // alone, 1 & 3 = 1 runs it again.
        if ((dirtyFlags & 0x3L) != 0) {

            // setImageTintList exists only from API 21, so on older devices the icon keeps its
            // untinted image.
            if (getBuildSdkInt() >= 21) {
                // ColorStateList.valueOf makes a single-colour list from the int, so iconIndex is
                // used directly as an ARGB colour; for example, 0xFFFF0000 would tint opaque red.
                iconView.setImageTintList(ColorStateList.valueOf(iconIndexInt));
            }
        }
    }
}
