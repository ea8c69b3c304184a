/*
 * Concrete binding for the exercise search screen that maps thirteen view slots, one of them an
 * included option-button layout, and pushes a colour onto all four selector buttons. setColor
 * stores the value, sets a dirty bit and schedules a rebind. executeBindings then takes and clears
 * the flags under the lock, recolours the selectors when needed and runs the included binding
 * last. invalidateAll and hasPendingBindings also reach the included binding, so the screen is
 * settled only when both bindings are.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.gymbody.tgcustom.BR;
import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.ui.ToolbarComponent;
import com.zalnerix.commonfunctions.ui.SelectorButtonCustom;

public final class ExerciseSearchFilterBinding extends ExerciseSearchBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Thirteen slots match the count given to mapBindings; the static block fills the single
     * include at slot 5.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(13);

    public long dirtyFlags;

    public ExerciseSearchFilterBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, INCLUDES, VIEWS_WITH_IDS));
    }

    private ExerciseSearchFilterBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The selector fields do not follow slot order: selectorFirst is slot 4 and selectorFourth
        // is slot 1.
        super(component, view,
                ((SelectorButtonCustom) bindings[4]),
                ((SelectorButtonCustom) bindings[3]),
                ((OptionButtonWithTextBinding) bindings[5]),
                ((SelectorButtonCustom) bindings[2]),
                ((SelectorButtonCustom) bindings[1]),
                ((TextInputEditText) bindings[8]),
                ((LinearLayout) bindings[9]),
                ((ToolbarComponent) bindings[6]),
                ((TextView) bindings[12]),
                ((TextView) bindings[11]));
        this.dirtyFlags = -1L;
        this.selectorFirst.setTag(null);
        this.selectorSecond.setTag(null);
        ViewDataBinding binding = this.optionButton;
        if (binding != null) {
            // Registers the included binding as a child of this one.
            setContainedBinding(binding);
        }
        this.selectorThird.setTag(null);
        this.selectorFourth.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-invalidate flag, and setColor uses bit 2.
            this.dirtyFlags = 4;
        }
        // The included binding is invalidated too, because executeBindings only drives it through
        // executeBindingsOn.
        this.optionButton.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The screen is still pending while the included binding has work, even if this binding's
        // own flags are clear.
        if (this.optionButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setColor(int color) {
        this.color = color;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.color);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.color is accepted. Any other id returns false and leaves the colour as it was,
        // and a null or non-Integer variable makes the cast throw.
        if (BR.color != variableId) {
            return false;
        }
        setColor((int) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter running at the same time
        // sets fresh bits for the next pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int color = this.color;

        // Mask 6 is bit 2 (setColor) plus bit 4 (invalidateAll). After construction the flags are
        // 4, and 4 & 6 = 4, so all four selectors get the colour, which is 0 if setColor was never
        // called.
        if ((dirtyFlags & 6) != 0) {
            // Throws NullPointerException if a selector slot came back null.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.selectorFirst, "view");
            this.selectorFirst.setCustomColor(color);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.selectorSecond, "view");
            this.selectorSecond.setCustomColor(color);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.selectorThird, "view");
            this.selectorThird.setCustomColor(color);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.selectorFourth, "view");
            this.selectorFourth.setCustomColor(color);
        }

        // The included binding runs after the selectors are coloured.
        executeBindingsOn(this.optionButton);
    }

    static {
        // The root, slot 0, includes item_option_button_with_text_custom, whose binding fills slot
        // 5.
        INCLUDES.setIncludes(0, new String[] {"item_option_button_with_text_custom"}, new int[] {5}, new int[] {R.layout.item_option_button_with_text_custom});
        // Slots 6 to 12 are found by view id; slots 1 to 4 are not listed here.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.toolbar_component, 6);
        VIEWS_WITH_IDS.put(R.id.et_search_exercise_layout, 7);
        VIEWS_WITH_IDS.put(R.id.et_search_exercise, 8);
        VIEWS_WITH_IDS.put(R.id.group_filter_exercise, 9);
        VIEWS_WITH_IDS.put(R.id.tv_showing_exercises_title, 10);
        VIEWS_WITH_IDS.put(R.id.tv_showing_exercises, 11);
        VIEWS_WITH_IDS.put(R.id.tv_is_empty_exercise_list, 12);
    }
}
