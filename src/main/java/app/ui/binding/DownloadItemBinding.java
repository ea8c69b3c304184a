/*
 * Holds the icon image view and the subtitle and title text views of a row layout, plus an int
 * iconIndex that the subclass applies to the icon as a tint when it rebinds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class DownloadItemBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Set through setIconIndex; executeBindings reads it as a colour value.
     */
    public int iconIndex;

    public DownloadItemBinding(Object object, View view, AppCompatImageView appCompatImageView, TextView textView, TextView textView2) {
        super(object, view, 0);
        this.iconView = appCompatImageView;
        this.subtitleText = textView;
        this.titleText = textView2;
    }

    public static final int DEFAULT_FLAGS = 0;

    public abstract void setIconIndex(int iconIndex);

}
