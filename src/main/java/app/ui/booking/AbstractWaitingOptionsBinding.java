/*
 * Declares the views of a waiting-options screen (two radio buttons, a confirm button, a header
 * and several labels) plus a color variable and a tint variable. A subclass applies the color to
 * the confirm button background, the label text and both radio tints, and applies the tint to the
 * confirm button text.
 */
package app.ui.booking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.customutils.CustomButton;

public abstract class AbstractWaitingOptionsBinding extends ViewDataBinding {

    public final CustomButton confirmButton;
    public final RadioButton firstRadio;
    public final AppCompatTextView labelText;
    public final RadioButton secondRadio;
    public final HeaderDoubleText headerText;
    public final LinearLayout optionsLayout;
    public final AppCompatTextView automaticBookingText;
    public final AppCompatTextView unitActionText;
    public final AppCompatTextView unitTitleText;

    /**
     * Drives the confirm button background, the label text color and both radio button tints once
     * setColorValue marks it dirty.
     */
    public int colorValue;
    /**
     * Drives only the confirm button text color.
     */
    public int tintValue;

    public AbstractWaitingOptionsBinding(Object bindingComponent, View root, CustomButton confirmButton, RadioButton firstRadio, AppCompatTextView labelText, RadioButton secondRadio, HeaderDoubleText headerText, LinearLayout optionsLayout, AppCompatTextView automaticBookingText, AppCompatTextView unitActionText, AppCompatTextView unitTitleText) {
        super(bindingComponent, root, 0);
        this.confirmButton = confirmButton;
        this.firstRadio = firstRadio;
        this.labelText = labelText;
        this.secondRadio = secondRadio;
        this.headerText = headerText;
        this.optionsLayout = optionsLayout;
        this.automaticBookingText = automaticBookingText;
        this.unitActionText = unitActionText;
        this.unitTitleText = unitTitleText;
    }

    public static final int DEFAULT_FLAGS = 0;

    public abstract void setColorValue(int colorValue);

    public abstract void setTintValue(int tintValue);
}
