package ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of item_option_button_with_text_custom, the option button that ExerciseSearchBinding
 * includes; its root is the button's container. It has no variables.
 */
public final class OptionButtonWithTextBinding extends NoVariablesBinding {
    public final View container;

    public OptionButtonWithTextBinding(DataBindingComponent component, View view) {
        super(component, view);
        this.container = view;
    }
}
