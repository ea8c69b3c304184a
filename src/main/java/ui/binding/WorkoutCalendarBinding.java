/*
 * Concrete binding for the workout calendar layout that maps seven slots into the base class's
 * views and sets one label's text colour from color. setColor stores the value, sets dirty bit 1,
 * notifies observers and schedules a rebind. executeBindings reads and clears the flags and
 * recolours that label when bit 1 or the invalidate bit 2 is set.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.proyecto.gymbody.tgcustom.BR;
import com.proyecto.gymbody.tgcustom.R;

public final class WorkoutCalendarBinding extends WorkoutCalendarBaseBinding {

    public long dirtyFlags;

    public WorkoutCalendarBinding(DataBindingComponent component, View view) {
        // Seven slots: slot 0 is the root FrameLayout, slot 1 is not listed in VIEWS_WITH_IDS, and
        // slots 2 to 6 are found by view id. Slot 6, the separator, is not passed on.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, VIEWS_WITH_IDS));
    }

    private WorkoutCalendarBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Which base field receives each slot is set by the base constructor's parameter order,
        // not by slot number.
        super(component, view,
                ((ConstraintLayout) bindings[3]),
                ((TextView) bindings[2]),
                ((TextView) bindings[1]),
                ((TextView) bindings[5]),
                ((TextView) bindings[4]));
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        // coloredLabel, the view that executeBindings recolours, has its tag cleared just like the
        // root.
        this.coloredLabel.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the full-invalidate flag, and setColor uses bit 1.
            this.dirtyFlags = 2;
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
    public final void setColor(int color) {
        this.color = color;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.color);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only BR.color, and the cast throws for a null or non-Integer value.
        if (BR.color == variableId) {
            setColor((int) variable);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int color = this.color;

        // Mask 3 is 1 | 2. Construction leaves the flags at 2, so on the first pass the label is
        // coloured with color's current value, which is 0 unless it was set.
        if ((dirtyFlags & 3) != 0) {
            this.coloredLabel.setTextColor(color);
        }
    }

    /**
     * Filled in the static block just below; slots 0 and 1 are not listed.
     */
    public static final SparseIntArray VIEWS_WITH_IDS =  new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.tv_content_workout_calendar_empty, 2);
        VIEWS_WITH_IDS.put(R.id.ly_contents_workout_calendar, 3);
        VIEWS_WITH_IDS.put(R.id.tv_workouts_type, 4);
        VIEWS_WITH_IDS.put(R.id.tv_title, 5);
        VIEWS_WITH_IDS.put(R.id.separator, 6);
    }
}
