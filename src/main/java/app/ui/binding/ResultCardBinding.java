/*
 * Holds a FrameLayout card root, three text views and an int kind, all supplied by the caller, and
 * returns the root through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ResultCardBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    /**
     * Stored from the constructor; getRoot's switch has only a default branch, so every kind value
     * returns rootView.
     */
    public final int kind;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * No inflation or checks happen here; the caller must pass views that satisfy the non-null
     * annotations.
     */
    public ResultCardBinding(@NonNull FrameLayout rootView, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TextView valueText, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        switch (this.kind) {
            default:
                return rootView;
        }
    }

}
