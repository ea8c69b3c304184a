/*
 * Declares a loading frame, a progress bar and a list of timetable entries, with one int progress
 * variable that a subclass turns into the progress bar color.
 */
package app.ui.booking;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractTimetableListBinding extends ViewDataBinding {

    public final FrameLayout loadingFrame;
    public final ProgressBar progressBar;
    public final RecyclerView timetableList;

    /**
     * Changing this field directly has no visible effect; setProgressValue must be used so that a
     * rebind is requested.
     */
    public int progressValue;

    public AbstractTimetableListBinding(Object bindingComponent, View root, FrameLayout loadingFrame, ProgressBar progressBar, RecyclerView timetableList) {
        super(bindingComponent, root, 0);
        this.loadingFrame = loadingFrame;
        this.progressBar = progressBar;
        this.timetableList = timetableList;
    }

    public static final int DEFAULT_FLAGS = 0;

    public abstract void setProgressValue(int progressValue);
}
