package jf;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import ui.binding.NoVariablesBinding;

/**
 * Binding of single_selector_item, the selector that SingleSelectorPairBinding includes twice. It
 * has no variables.
 */
public final class SingleSelectorItemBinding extends NoVariablesBinding {

    public SingleSelectorItemBinding(DataBindingComponent component, View view) {
        super(component, view);
    }
}
