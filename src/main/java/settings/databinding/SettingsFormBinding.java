package settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.view.ViewCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.ui.ToolbarComponent;

/**
 * Binding of settings_personal_information: the member's personal data form. Each field is the
 * layout's view of the same role (the base's names are the form's: name, surname, e-mail; the
 * birthdate, height, gender and weight go into password, telefono, direccion and city).
 */
public final class SettingsFormBinding extends SettingsFormBindingBase {

    public SettingsFormBinding(View root) {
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
    }

    public static SettingsFormBinding inflate(LayoutInflater inflater) {
        return new SettingsFormBinding(inflater.inflate(R.layout.settings_personal_information, null, false));
    }

    @Override
    public void setFormState(int formState) {
        mFormState = formState;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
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
