/*
 * Declares the twelve views of a booking detail layout and one int variable, the progress value,
 * and leaves the work of pushing that value onto the views to a subclass. The subclass constructor
 * finds the views and passes them up here. Its setProgressValue stores the value and schedules a
 * rebind that recolors the progress bar.
 */
package app.ui.booking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractBookingDetailBinding extends ViewDataBinding {

    public final AppCompatImageView arrowIcon;
    public final AppCompatImageView favoriteIcon;
    public final AppCompatImageView premiumIcon;
    public final AppCompatImageView statusIcon;
    public final AppCompatImageView streamingIcon;
    public final LinearLayout colorLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout generalLayout;
    public final ProgressBar progressBar;
    public final AppCompatTextView actionText;
    public final TextView hourText;
    public final AppCompatTextView nameText;

    /**
     * Stays at the int default of zero until setProgressValue is called; the subclass reads it on
     * each binding pass.
     */
    public int progressValue;

    public AbstractBookingDetailBinding(Object bindingComponent, View root, AppCompatImageView arrowIcon, AppCompatImageView favoriteIcon, AppCompatImageView premiumIcon, AppCompatImageView statusIcon, AppCompatImageView streamingIcon, LinearLayout colorLayout, LinearLayout contentLayout, LinearLayout generalLayout, ProgressBar progressBar, AppCompatTextView actionText, TextView hourText, AppCompatTextView nameText) {
        // The zero is the count of observable fields this binding watches, so no field listeners
        // are registered.
        super(bindingComponent, root, 0);
        this.arrowIcon = arrowIcon;
        this.favoriteIcon = favoriteIcon;
        this.premiumIcon = premiumIcon;
        this.statusIcon = statusIcon;
        this.streamingIcon = streamingIcon;
        this.colorLayout = colorLayout;
        this.contentLayout = contentLayout;
        this.generalLayout = generalLayout;
        this.progressBar = progressBar;
        this.actionText = actionText;
        this.hourText = hourText;
        this.nameText = nameText;
    }

    public static final int DEFAULT_FLAGS = 0;

    public abstract void setProgressValue(int progressValue);
}
