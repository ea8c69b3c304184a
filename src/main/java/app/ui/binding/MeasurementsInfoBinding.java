/*
 * Holds the FrameLayout, ProgressBar and RecyclerView of the fragment_measurements_info layout and
 * an int loadingState. inflate creates the concrete binding from that layout, and the subclass
 * applies loadingState to the progress bar on rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.gymbody.tgcustom.R;

public abstract class MeasurementsInfoBinding extends ViewDataBinding {

    public final FrameLayout container;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    /**
     * Last value passed to setLoadingState; it reads 0 before any call.
     */
    public int loadingState;

    public MeasurementsInfoBinding(Object object, View view, FrameLayout frameLayout, ProgressBar progressBar, RecyclerView recyclerView) {
        super(object, view, 0);
        this.container = frameLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public static final int DEFAULT_FLAGS = 0;

    public static MeasurementsInfoBinding inflate(LayoutInflater inflater) {
        // The caller gets an unattached root, because the parent is null and attachToParent is
        // false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_measurements_info, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public abstract void setLoadingState(int loadingState);

}
