/*
 * Holds the icon, title, subtitle and value views of a weight history row, plus an int iconIndex
 * that the subclass applies to the icon as a colour tint when it rebinds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class WeightHistoryItemBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView valueText;

    /**
     * Set through setIconIndex and read by executeBindings as an ARGB colour.
     */
    public int iconIndex;

    public WeightHistoryItemBinding(Object object, View view, AppCompatImageView appCompatImageView, TextView textView, TextView textView2, TextView textView3) {
        super(object, view, 0);
        this.iconView = appCompatImageView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.valueText = textView3;
    }

    public static final int DEFAULT_FLAGS = 0;

    public abstract void setIconIndex(int iconIndex);

}
