/*
 * Holds the close icon, header, action button, message and title views of snackbar_health_test,
 * plus two int colour variables. bind attaches the binding to a view that has already been
 * inflated, and the subclass turns setTextColor and setButtonColor into view updates on rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.customutils.CustomButton;

public abstract class SnackHealthTestBinding extends ViewDataBinding {

    public final AppCompatImageView closeButton;

    public final TextView headerText;

    public final CustomButton actionButton;

    public final TextView messageText;

    public final TextView titleText;

    /**
     * Colour int set through setTextColor; the subclass also uses it for the action button
     * background.
     */
    public int textColor;

    /**
     * Colour int set through setButtonColor; the subclass uses it for the action button's text.
     */
    public int buttonColor;

    public SnackHealthTestBinding(Object object, View view, AppCompatImageView appCompatImageView, TextView textView, CustomButton customButton, TextView textView2, TextView textView3) {
        super(object, view, 0);
        this.closeButton = appCompatImageView;
        this.headerText = textView;
        this.actionButton = customButton;
        this.messageText = textView2;
        this.titleText = textView3;
    }

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Binds an existing view for R.layout.snackbar_health_test using the default component and
     * casts the result to this type.
     */
    public static SnackHealthTestBinding bind(View view) {
        return (SnackHealthTestBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.snackbar_health_test);
    }

    public abstract void setTextColor(int textColor);

    public abstract void setButtonColor(int buttonColor);

}
