/*
 * Base binding for the exercise search screen. It exposes four selector buttons, an included
 * option-button binding, the search field, the filter group, the toolbar and two labels, and it
 * leaves the colour setter to a subclass. A concrete subclass decides which mapped view feeds each
 * field. inflate builds the screen from R.layout.exercise_search with the default binding
 * component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.proyecto.gymbody.tgcustom.R;

import com.google.android.material.textfield.TextInputEditText;
import com.zalnerix.common.ui.ToolbarComponent;
import com.zalnerix.commonfunctions.ui.SelectorButtonCustom;

public abstract class ExerciseSearchBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    public final SelectorButtonCustom selectorFirst;
    public final SelectorButtonCustom selectorSecond;
    public final OptionButtonWithTextBinding optionButton;
    public final SelectorButtonCustom selectorThird;
    public final SelectorButtonCustom selectorFourth;
    public final TextInputEditText searchField;
    public final LinearLayout filterGroup;
    public final ToolbarComponent toolbar;
    public final TextView emptyListLabel;
    public final TextView showingExercises;
    /**
     * Written by the subclass's setColor and read in its executeBindings; it stays 0 until set.
     */
    public int color;

    public ExerciseSearchBinding(Object obj, View view,
                                 SelectorButtonCustom selectorButtonCustom,
                                 SelectorButtonCustom selectorButtonCustom2,
                                 OptionButtonWithTextBinding optionButtonWithTextBinding,
                                 SelectorButtonCustom selectorButtonCustom3,
                                 SelectorButtonCustom selectorButtonCustom4,
                                 TextInputEditText textInputEditText,
                                 LinearLayout linearLayout,
                                 ToolbarComponent toolbarComponent,
                                 TextView textView,
                                 TextView textView2) {
        // The 1 is the observable-field count handed to the base class.
        super(obj, view, 1);
        this.selectorFirst = selectorButtonCustom;
        this.selectorSecond = selectorButtonCustom2;
        this.optionButton = optionButtonWithTextBinding;
        this.selectorThird = selectorButtonCustom3;
        this.selectorFourth = selectorButtonCustom4;
        this.searchField = textInputEditText;
        this.filterGroup = linearLayout;
        this.toolbar = toolbarComponent;
        this.emptyListLabel = textView;
        this.showingExercises = textView2;
    }

    /**
     * attachToParent is passed straight through, so with true the inflated root is added to parent
     * at once, and with false the caller must attach it.
     */
    public static ExerciseSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.exercise_search, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    public abstract void setColor(int i);
}
