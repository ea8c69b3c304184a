/*
 * Declares a progress bar, a list and a message text view, with one int progress variable that a
 * subclass turns into the progress bar's color when bindings run.
 */
package app.ui.booking;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractLoadingListBinding extends ViewDataBinding {

    public final ProgressBar progressBar;
    public final RecyclerView itemsList;
    public final TextView messageText;

    /**
     * Zero until setProgressValue is called, which also marks it for the next binding pass.
     */
    public int progressValue;

    public AbstractLoadingListBinding(Object bindingComponent, View root, ProgressBar progressBar, RecyclerView itemsList, TextView messageText) {
        super(bindingComponent, root, 0);
        this.progressBar = progressBar;
        this.itemsList = itemsList;
        this.messageText = messageText;
    }

    public static final int DEFAULT_FLAGS = 0;

    public abstract void setProgressValue(int progressValue);
}
