package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.databinding.Observable;

import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.entities.api.MemberAddress;
import com.zalnerix.common.entities.api.UserData;
import com.zalnerix.common.ui.ToolbarComponent;

import java.lang.ref.WeakReference;

import settings.databinding.SettingsFormBindingBase;

/**
 * Binding of settings_personal_information: the member's personal data form and their address.
 * Each form field is the layout's view of the same role (the base's names are the form's: name,
 * surname, e-mail; the birthdate, height, gender and weight go into password, telefono, direccion
 * and city). The user variable shows the member's address, and again each time it changes.
 */
public final class FragmentPersonalInformationSettingsBinding extends SettingsFormBindingBase {
    public final ToolbarComponent toolbar;
    public final View layoutAddress;
    public final TextView addressText;
    private UserData mUser;
    private final Observable.OnPropertyChangedCallback userChanged = new UserChanged(this);

    /** Rebinds on a change of the user; held weakly, as data binding holds its listeners. */
    private static final class UserChanged extends Observable.OnPropertyChangedCallback {
        private final WeakReference<FragmentPersonalInformationSettingsBinding> binding;

        UserChanged(FragmentPersonalInformationSettingsBinding binding) {
            this.binding = new WeakReference<>(binding);
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            FragmentPersonalInformationSettingsBinding target = binding.get();
            if (target == null) sender.removeOnPropertyChangedCallback(this);
            else target.executeBindings();
        }
    }

    public FragmentPersonalInformationSettingsBinding(View root) {
        super(null, root,
                ViewCompat.requireViewById(root, R.id.personal_email),
                ViewCompat.requireViewById(root, R.id.personal_birthdate),
                ViewCompat.requireViewById(root, R.id.personal_name),
                ViewCompat.requireViewById(root, R.id.personal_surname),
                ViewCompat.requireViewById(root, R.id.personal_height),
                ViewCompat.requireViewById(root, R.id.personal_gender),
                ViewCompat.requireViewById(root, R.id.personal_weight),
                ViewCompat.requireViewById(root, R.id.frame_loading),
                ViewCompat.requireViewById(root, R.id.progress_personal_loading),
                ViewCompat.requireViewById(root, R.id.toolbar_component));
        toolbar = toolbarComponent;
        layoutAddress = ViewCompat.requireViewById(root, R.id.layout_address);
        addressText = ViewCompat.requireViewById(root, R.id.personal_address);
    }

    public static FragmentPersonalInformationSettingsBinding inflate(LayoutInflater inflater) {
        return new FragmentPersonalInformationSettingsBinding(inflater.inflate(R.layout.settings_personal_information, null, false));
    }

    public UserData getUser() {
        return mUser;
    }

    public void setUser(UserData user) {
        if (mUser != null) mUser.removeOnPropertyChangedCallback(userChanged);
        mUser = user;
        if (user != null) user.addOnPropertyChangedCallback(userChanged);
        executeBindings();
    }

    @Override
    public void setFormState(int formState) {
        mFormState = formState;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /** The address line: street, then postal code and city. */
    @Override
    protected void executeBindings() {
        MemberAddress address = mUser == null ? null : mUser.getAddress();
        addressText.setText(address == null ? "" : address.getAddress() + ", " + address.getPostalCode() + " " + address.getCityName());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
