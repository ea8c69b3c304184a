/*
 * Concrete binding for the add-element row. It maps the layout's views into three slots, passes
 * them to the base constructor and tracks rebinds with a single dirty-flag word. Neither bindable
 * variable changes any view, so a rebind only clears the flags.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.proyecto.gymbody.tgcustom.BR;
import com.proyecto.gymbody.tgcustom.R;

public final class AddNewElementButtonBinding extends AddNewElementBinding {

    public long dirtyFlags;

    public AddNewElementButtonBinding(DataBindingComponent component, View view) {
        // mapBindings fills three slots: slot 0 is the root, and slots 1 and 2 (the button and the
        // label) are found through VIEWS_WITH_IDS.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, VIEWS_WITH_IDS));
    }

    private AddNewElementButtonBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view,
                ((FloatingActionButton) bindings[1]),
                ((ConstraintLayout) bindings[0]),
                ((TextView) bindings[2]));
        // -1 marks every bit dirty until invalidateAll below replaces it.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // Stores this binding on its root view so it can be found again from that view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setPosition(int i) {}

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.position == variableId) {
            setPosition((int) variable);
        } else if (BR.selectedIndex == variableId) {
            setSelectedIndex((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void setSelectedIndex(int i) {}

    /**
     * Maps view ids to binding slots; slot 0, the root, is not listed.
     */
    public static final SparseIntArray VIEWS_WITH_IDS =  new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.btn_add_new_element, 1);
        VIEWS_WITH_IDS.put(R.id.tv_add_new_element, 2);
    }
}
