/*
 * Gives data-binding classes with nothing to bind a shared life cycle: one dirty flag is set by
 * invalidateAll and cleared by executeBindings, and variable and field changes are refused.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.proyecto.gymbody.tgcustom.R;

/**
 * Base of the bindings of layouts that have no variables (one root view, nothing to bind):
 * SingleSelectorItemBinding and SnackbarTrainingProgressBinding.
 */
public abstract class NoVariablesBinding extends ViewDataBinding {

    public long dirtyFlags;

    protected NoVariablesBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, null, null));
    }

    private NoVariablesBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);
        // Set to -1 first, then invalidateAll below lowers it to 1 and requests a rebind, so a new
        // binding reports pending work until executeBindings runs.
        this.dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that no variable with that id exists.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
