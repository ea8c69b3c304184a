/*
 * Base binding for the training sessions screen. It exposes a loading frame, a progress bar, the
 * session list, an included snackbar binding, a swipe-refresh layout and four header views. The
 * header views are looked up with findViewById in the constructor, so each is null if the inflated
 * layout lacks that id. getModel and setModel read and write mainColor directly without scheduling
 * a rebind, while index is left to the subclass's setIndex.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.proyecto.gymbody.tgcustom.R;

public abstract class SessionListBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    public final FrameLayout frameLoading;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public int index;

    public SessionListBinding(Object obj, View view,
                              FrameLayout frameLayout,
                              ProgressBar progressBar,
                              RecyclerView recyclerView,
                              SnackbarTrainingProgressBinding snackbarTrainingProgressBinding,
                              SwipeRefreshLayout swipeRefreshLayout) {
        super(obj, view, 1);
        this.frameLoading = frameLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.snackbarBinding = snackbarTrainingProgressBinding;
        this.swipeRefresh = swipeRefreshLayout;
        // findViewById searches the root and its descendants and returns null when the id is
        // absent.
        this.imgSessionType = view.findViewById(R.id.img_session_type);
        this.txtSessionMethod = view.findViewById(R.id.txt_session_method);
        this.txtSessionEndPlan = view.findViewById(R.id.txt_session_end_plan);
        this.txtSession = view.findViewById(R.id.txt_session);
    }

    /** The plan's header: its goal's icon and name, its progress and what is left. */
    public final android.widget.ImageView imgSessionType;
    public final android.widget.TextView txtSessionMethod;
    public final android.widget.TextView txtSessionEndPlan;
    public final android.widget.TextView txtSession;
    /** The center's main colour (the layout's model), for the refresh spinner. */
    public int mainColor;

    /**
     * setModel changes this value without marking anything dirty, so no view is updated from it
     * here.
     */
    public int getModel() {
        return mainColor;
    }

    public void setModel(int model) {
        this.mainColor = model;
    }

    public final SnackbarTrainingProgressBinding snackbarBinding;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Inflates with no parent and without attaching, so the caller adds the root to its own
     * container.
     */
    public static SessionListBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sessions_training, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public abstract void setIndex(int i);
}
