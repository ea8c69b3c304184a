/*
 * Holds a LinearLayout root and four text views supplied by the caller, and returns that root from
 * getRoot. It does no inflation or id lookup of its own, so the caller must provide views that
 * match the non-null annotations.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class HealthTestInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView titleText;

    /**
     * Stores the given references as they are; there are no checks here, so the non-null contract
     * rests on the caller.
     */
    public HealthTestInfoBinding(@NonNull LinearLayout rootView,
            @NonNull TextView actionText, @NonNull TextView footerText,
            @NonNull TextView messageText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.footerText = footerText;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
