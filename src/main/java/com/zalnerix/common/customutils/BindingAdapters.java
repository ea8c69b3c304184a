package com.zalnerix.common.customutils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ProgressBar;

import androidx.databinding.BindingAdapter;

import com.google.android.material.tabs.TabLayout;

/**
 * The app's binding adapters: colours from layout variables applied to its views. A colour of 0
 * means the variable is not set yet, and the view keeps the colours of its theme.
 */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    @BindingAdapter("buttonBackgroundColor")
    public static void setButtonBackgroundColor(CustomButton button, int color) {
        if (color != 0) {
            button.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    @BindingAdapter("buttonTextColor")
    public static void setButtonTextColor(CustomButton button, int color) {
        if (color != 0) {
            button.setTextColor(color);
        }
    }

    @BindingAdapter("progressColor")
    public static void setProgressColor(ProgressBar progressBar, int color) {
        if (color != 0) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
            progressBar.setProgressTintList(ColorStateList.valueOf(color));
        }
    }

    @BindingAdapter("switchColor")
    public static void setSwitchColor(CustomCompactSwitch compactSwitch, int color) {
        if (color != 0) {
            compactSwitch.setThumbTintList(ColorStateList.valueOf(color));
        }
    }

    @BindingAdapter("tabIndicatorColor")
    public static void setTabIndicatorColor(TabLayout tabLayout, int color) {
        if (color != 0) {
            tabLayout.setSelectedTabIndicatorColor(color);
        }
    }

    /**
     * The selected tab's text takes the colour; the other tabs keep their own.
     */
    @BindingAdapter("tabSelectedTextColor")
    public static void setTabSelectedTextColor(TabLayout tabLayout, int color) {
        if (color != 0) {
            ColorStateList current = tabLayout.getTabTextColors();
            int normal = current != null ? current.getDefaultColor() : Color.GRAY;
            tabLayout.setTabTextColors(normal, color);
        }
    }
}
