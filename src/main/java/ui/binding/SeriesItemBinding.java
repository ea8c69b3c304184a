/*
 * Base binding for a series row: a delete button with its icon and label, a content layout and the
 * series-name text, with setIndex left to a subclass. inflate builds the row from
 * R.layout.item_serie_delete using the default binding component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.proyecto.gymbody.tgcustom.R;

public abstract class SeriesItemBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    public final LinearLayout deleteButton;
    public final ImageView deleteIcon;
    public final LinearLayout contentLayout;
    public final TextView deleteLabel;
    public final TextView seriesName;

    public SeriesItemBinding(Object obj, View view,
                             LinearLayout linearLayout,
                             ImageView imageView,
                             LinearLayout linearLayout2,
                             TextView textView,
                             TextView textView2) {
        // The 0 count means no observable fields are tracked.
        super(obj, view, 0);
        this.deleteButton = linearLayout;
        this.deleteIcon = imageView;
        this.contentLayout = linearLayout2;
        this.deleteLabel = textView;
        this.seriesName = textView2;
    }

    /**
     * With attachToParent true the row is added to parent at once; with false the caller must
     * attach it.
     */
    public static SeriesItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_serie_delete, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    public abstract void setIndex(int i);
}
