/*
 * Abstract binding base for a form with seven text input fields (email, password, name, sourname,
 * telefono, direccion, city), a loading frame with a progress bar, and a toolbar. It only stores
 * the views given to its constructor and the int field mFormState. Setting the form state is left
 * to a subclass through the abstract setFormState.
 */
package settings.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.zalnerix.common.ui.ToolbarComponent;

public abstract class SettingsFormBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextInputEditText email;
    public final TextInputEditText password;
    public final TextInputEditText name;
    public final TextInputEditText sourname;
    public final TextInputEditText telefono;
    public final TextInputEditText direccion;
    public final TextInputEditText city;
    public final FrameLayout loadingFrame;
    public final ProgressBar progressLoading;
    public final ToolbarComponent toolbarComponent;
    /**
     * Public and written by no code in this class; only a subclass's setFormState can give it
     * meaning.
     */
    public int mFormState;

    static {
        DEFAULT_VALUE = 0;
    }

    public SettingsFormBindingBase(Object bindingComponent, View root,
                                   TextInputEditText Email, TextInputEditText Password,
                                   TextInputEditText Name, TextInputEditText Sourname,
                                   TextInputEditText Telefono, TextInputEditText Direccion,
                                   TextInputEditText City, FrameLayout loadingFrame,
                                   ProgressBar Progressloading , ToolbarComponent PersonalData)
    {
        // Zero observable fields are registered, so no field change callbacks come from the
        // superclass.
        super(bindingComponent, root, 0);
        this.email = Email;
        this.password = Password;
        this.name = Name;
        this.sourname = Sourname;
        this.telefono = Telefono;
        this.direccion = Direccion;
        this.city = City;
        this.loadingFrame = loadingFrame;
        this.progressLoading = Progressloading;
        // The toolbar argument, named PersonalData, is stored in toolbarComponent.
        this.toolbarComponent = PersonalData;
    }

    public abstract void setFormState(int FormState);
}
