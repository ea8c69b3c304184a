/*
 * Base binding for the add-element row. It holds the floating button, the root constraint layout
 * and the label, and it leaves the position and selected-index setters to a concrete subclass.
 * inflate builds the row from R.layout.content_add_new_element_custom through the default binding
 * component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.proyecto.gymbody.tgcustom.R;

public abstract class AddNewElementBinding extends ViewDataBinding {
    public final FloatingActionButton addButton;
    public final ConstraintLayout rootLayout;
    public final TextView addLabel;

    public AddNewElementBinding(Object obj, View view, FloatingActionButton floatingActionButton,
                                ConstraintLayout constraintLayout, TextView textView) {
        // The final 0 is the count of observable fields this binding tracks, so no field-change
        // callbacks are expected.
        super(obj, view, 0);
        this.addButton = floatingActionButton;
        this.rootLayout = constraintLayout;
        this.addLabel = textView;
    }

    /**
     * The row is inflated without being attached to the parent, so the caller adds it itself. The
     * cast holds only if this layout maps to an AddNewElementBinding subclass.
     */
    public static AddNewElementBinding inflate(LayoutInflater layoutInflater, ViewGroup recyclerView) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (AddNewElementBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.content_add_new_element_custom, recyclerView, false,
                component);
    }

    public abstract void setPosition(int i);

    public abstract void setSelectedIndex(int i);
}
