/*
 * Holds one card layout's views: a constraint-layout root, ten text views and seven image views.
 * It does no view lookup of its own. The constructor takes views that are already found and stores
 * each in a final field, and getRoot hands back the root.
 */
package app.ui.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CardLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView countText;

    public final TextView dateText;

    public final TextView footerText;

    public final TextView locationText;

    public final TextView noteText;

    public final TextView priceText;

    public final TextView statusText;

    public final TextView subtitleText;

    public final TextView timeText;

    public final TextView titleText;

    public final ImageView actionImage;

    public final ImageView arrowImage;

    public final ImageView avatarImage;

    public final ImageView badgeImage;

    public final ImageView iconImage;

    public final ImageView logoImage;

    public final ImageView thumbImage;

    /**
     * Every argument is stored as given with no null check, so a caller that passes null gets a
     * null field.
     */
    public CardLayoutBinding(ConstraintLayout rootView, TextView countText, TextView dateText,
            TextView footerText, TextView locationText, TextView noteText, TextView priceText,
            TextView statusText, TextView subtitleText, TextView timeText, TextView titleText,
            ImageView actionImage, ImageView arrowImage, ImageView avatarImage,
            ImageView badgeImage, ImageView iconImage, ImageView logoImage, ImageView thumbImage) {
        this.rootView = rootView;
        this.countText = countText;
        this.dateText = dateText;
        this.footerText = footerText;
        this.locationText = locationText;
        this.noteText = noteText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.actionImage = actionImage;
        this.arrowImage = arrowImage;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.logoImage = logoImage;
        this.thumbImage = thumbImage;
    }

    @Override
    public View getRoot() {
        // Returns the same constraint layout stored at construction, so every call yields that one
        // instance.
        return rootView;
    }
}
