/*
 * Declares the close button, icon, toolbar and two text views of a close dialog, plus two int
 * variables that a subclass applies to the close button: a background color and a text tint.
 */
package app.ui.booking;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

public abstract class AbstractCloseDialogBinding extends ViewDataBinding {

    public final CustomButton closeButton;
    public final ImageView iconImage;
    public final ToolbarComponent toolbar;
    public final TextView titleText;
    public final TextView descriptionText;

    /**
     * Set through setColorValue, which raises its dirty bit; assigning this public field directly
     * schedules no rebind and changes nothing on screen.
     */
    public int colorValue;
    public int tintValue;

    public AbstractCloseDialogBinding(Object bindingComponent, View root, CustomButton closeButton, ImageView iconImage, ToolbarComponent toolbar, TextView titleText, TextView descriptionText) {
        super(bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.iconImage = iconImage;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    public static final int DEFAULT_FLAGS = 0;

    public abstract void setColorValue(int colorValue);

    public abstract void setTintValue(int tintValue);

}
