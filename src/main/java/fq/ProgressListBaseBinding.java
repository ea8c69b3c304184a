package fq;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a list screen whose progress bar the binding colours.
 */
public abstract class ProgressListBaseBinding extends ViewDataBinding {
    public final ProgressBar progressBar;

    public ProgressListBaseBinding(Object obj, View view, ProgressBar progressBar) {
        super(obj, view, 0);
        this.progressBar = progressBar;
    }
}
