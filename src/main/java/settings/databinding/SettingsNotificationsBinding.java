/*
 * Binds the notification settings layout: the constructor passes the loading frame, progress bar,
 * both switches and the toolbar to SettingsSwitchesBindingBase, and only casts the other mapped
 * views. One int switch state colors the progress bar and both switches. setSwitchState stores it
 * in mSwitchState, sets dirty bit 1 and requests a rebind. executeBindings clears the bits under
 * the object lock and applies the three adapters when either bit is set.
 */
package settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import com.zalnerix.common.customutils.BindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.proyecto.gymbody.tgcustom.BR;
import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.customutils.CustomCompactSwitch;
import com.zalnerix.common.ui.ToolbarComponent;

public final class SettingsNotificationsBinding extends SettingsSwitchesBindingBase {

    /**
     * Slots 4 to 12 are found by view ID; slot 0 is the root RelativeLayout and slots 1 to 3 are
     * the two switches and the progress bar, found by binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks the switch state and bit 2 a full invalidation; the -1 start becomes 2 when the
     * constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static{
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbarlayout, 4);
        sViewsWithIds.put(R.id.toolbar_component, 5);
        sViewsWithIds.put(R.id.layout_title, 6);
        sViewsWithIds.put(R.id.tv_settings_notifications_title, 7);
        sViewsWithIds.put(R.id.tv_settings_terms_conditions_push_email_title, 8);
        sViewsWithIds.put(R.id.tv_settings_terms_conditions_push_email_message, 9);
        sViewsWithIds.put(R.id.tv_settings_notifications_title_receive_poll, 10);
        sViewsWithIds.put(R.id.tv_settings_notifications_description_receive_poll, 11);
        sViewsWithIds.put(R.id.frame_loading, 12);
    }

    public SettingsNotificationsBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots cover indices 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private SettingsNotificationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes notificationSwitch and slot 1 becomes secondarySwitch, following the base
        // constructor's parameter order.
        super(bindingComponent, root, (FrameLayout) bindings[12], (ProgressBar) bindings[3],
                (CustomCompactSwitch) bindings[2], (CustomCompactSwitch) bindings[1],
                (ToolbarComponent) bindings[5]);
        // Views without a field are only cast to check the layout's types
        AppBarLayout appBarLayout = (AppBarLayout) bindings[4];
        LinearLayout layoutTitle = (LinearLayout) bindings[6];
        AppCompatTextView descriptionReceivePoll = (AppCompatTextView) bindings[11];
        TextView notificationsTitle = (TextView) bindings[7];
        AppCompatTextView titleReceivePoll = (AppCompatTextView) bindings[10];
        AppCompatTextView pushEmailMessage = (AppCompatTextView) bindings[9];
        AppCompatTextView pushEmailTitle = (AppCompatTextView) bindings[8];
        ((RelativeLayout) bindings[0]).setTag(null);
        this.progressLoading.setTag(null);
        // Clears the binding tags on the three bound views and the root so they carry no leftover
        // binding markers.
        this.notificationSwitch.setTag(null);
        this.secondarySwitch.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Both locals read mSwitchState, so the progress bar and both switches all receive the
        // same value.
        int fromLeftToRigth = this.mSwitchState;
        int switchState = this.mSwitchState;
        // setSwitchState leaves 1 and invalidateAll leaves 2; 1 & 3 and 2 & 3 are both nonzero, so
        // every change updates all three views together.
        long dirtyMask1 = dirtyFlags & 3L;
        if (dirtyMask1 != 0L) {
            BindingAdapters.setProgressColor(this.progressLoading,fromLeftToRigth);
            BindingAdapters.setSwitchColor(this.notificationSwitch,fromLeftToRigth);
            BindingAdapters.setSwitchColor(this.secondarySwitch,switchState);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces all flags with bit 2, which passes the mask in executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setSwitchState(int SwitchState) {
        this.mSwitchState = SwitchState;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.switchState);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unboxes the argument, so it must be a non-null Integer; any other ID returns false.
        if (BR.switchState == variableId) {
            setSwitchState((int) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
