/*
 * Binds the settings menu layout: the constructor gets sixteen ButtonSettings rows, the toolbar,
 * the version text, the loading frame and the progress bar from the mapBindings array and hands
 * them to SettingsMenuBindingBase. The single int menu state drives one binding, the progress bar
 * color. setMenuState stores the value, sets a dirty bit and requests a rebind. executeBindings
 * clears the bits under the lock and recolors only when a bit is set.
 */
package settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnerix.common.customutils.BindingAdapters;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.proyecto.gymbody.tgcustom.BR;
import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.ui.ToolbarComponent;
import com.zalnerix.common.ui.TrainigymLabel;
import com.zalnerix.settings.component.ButtonSettings;

public final class SettingsMenuBinding extends SettingsMenuBindingBase {

    /**
     * Slots 2 to 21 are looked up by view ID; slot 0 is the root and slot 1 the progress bar, the
     * only tagged view with a binding expression.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is the menu state and bit 2 a full invalidation; the constructor's invalidateAll turns
     * the -1 start into 2.
     */
    public long mDirtyFlags = -1L;

    static{
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_component, 2);
        sViewsWithIds.put(R.id.btn_settings_personal_information, 3);
        sViewsWithIds.put(R.id.btn_settings_access_information, 4);
        sViewsWithIds.put(R.id.btn_settings_users_invited, 5);
        sViewsWithIds.put(R.id.btn_auth2fa, 6);
        sViewsWithIds.put(R.id.btn_facial_id, 7);
        sViewsWithIds.put(R.id.btn_settings_notification_notice, 8);
        sViewsWithIds.put(R.id.btn_settings_change_language, 9);
        sViewsWithIds.put(R.id.btn_settings_bascule_config, 10);
        sViewsWithIds.put(R.id.btn_settings_assistant_config, 11);
        sViewsWithIds.put(R.id.btn_settings_frecuent_questions, 12);
        sViewsWithIds.put(R.id.btn_settings_terms_of_use, 13);
        sViewsWithIds.put(R.id.btn_settings_privacy_policy, 14);
        sViewsWithIds.put(R.id.btn_settings_unlink_google_fit, 15);
        sViewsWithIds.put(R.id.btn_settings_data_download, 16);
        sViewsWithIds.put(R.id.btn_settings_delete_account, 17);
        sViewsWithIds.put(R.id.btn_settings_sign_off, 18);
        sViewsWithIds.put(R.id.tv_settings_app_version, 19);
        sViewsWithIds.put(R.id.iv_settings_trainigym_label, 20);
        sViewsWithIds.put(R.id.frame_loading, 21);
    }

    public SettingsMenuBinding(DataBindingComponent bindingComponent, View root) {
        // Twenty-two slots cover indices 0 to 21.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    private SettingsMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class parameter order, not slot order: for example slot 6,
        // btn_auth2fa, becomes authSwitch; slot 3, personal information, becomes
        // personalInformation; and slot 19, the version text view, becomes textViewVersion.
        super(bindingComponent, root, (ButtonSettings) bindings[6], (ButtonSettings) bindings[7],
                (ButtonSettings) bindings[4], (ButtonSettings) bindings[11], (ButtonSettings) bindings[10],
                (ButtonSettings) bindings[9], (ButtonSettings) bindings[16], (ButtonSettings) bindings[17],
                (ButtonSettings) bindings[12], (ButtonSettings) bindings[8], (ButtonSettings) bindings[3],
                (ButtonSettings) bindings[14], (ButtonSettings) bindings[18], (ButtonSettings) bindings[13],
                (ButtonSettings) bindings[15], (ButtonSettings) bindings[5], (FrameLayout) bindings[21],
                (ProgressBar) bindings[1], (ToolbarComponent) bindings[2], (TextView) bindings[19]);
        // Views without a field are only cast to check the layout's types
        TrainigymLabel trainigymLabel = (TrainigymLabel) bindings[20];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Clears the binding tag the layout used to find the progress bar; the root's tag is
        // cleared on the line above.
        this.progressLoading.setTag(null);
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
        int menuState = this.mMenuState;
        // Mask 3 covers both bits: setMenuState leaves 1 and invalidateAll leaves 2, and either
        // one makes 1 & 3 or 2 & 3 nonzero, so the progress color is applied.
        long dirtyMask1 = dirtyFlags & 3L;
        if (dirtyMask1 != 0L) {
            BindingAdapters.setProgressColor(this.progressLoading,menuState);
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
            // Sets only bit 2, which still passes the mask of 3 in executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setMenuState(int MenuState) {
        this.mMenuState = MenuState;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.menuState);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unboxes the Object, so only a non-null Integer is accepted; any other ID returns false
        // as not belonging to this layout.
        if (BR.menuState == variableId) {
            setMenuState((int) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
