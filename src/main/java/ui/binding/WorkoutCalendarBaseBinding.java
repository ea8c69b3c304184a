package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the workout calendar card: its contents, the empty-state text, the label that
 * color paints, the title and the workouts type.
 */
public abstract class WorkoutCalendarBaseBinding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final TextView emptyText;
    public final TextView coloredLabel;
    public final TextView titleText;
    public final TextView typeText;
    public int color;

    public WorkoutCalendarBaseBinding(Object obj, View view,
                                      ConstraintLayout constraintLayout,
                                      TextView textView,
                                      TextView textView2,
                                      TextView textView3,
                                      TextView textView4) {
        super(obj, view, 0);
        this.contentLayout = constraintLayout;
        this.emptyText = textView;
        this.coloredLabel = textView2;
        this.titleText = textView3;
        this.typeText = textView4;
    }

    public abstract void setColor(int i);
}
