/*
 * A custom FrameLayout that inflates a settings-button layout, binds its icon and label by hand,
 * applies two styled attributes and adds the inflated layout as a child. All of this runs in init,
 * so the binding is set before any caller can read buttonSettingsBinding.
 */
package com.zalnerix.settings.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.compose.util.ComposeUtils
import com.proyecto.gymbody.tgcustom.R
import databinding.ItemButtonSettingsBinding

internal class ButtonSettings(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private var binding: ItemButtonSettingsBinding? = null

    /**
     * The `!!` throws only if binding is null. init either assigns it or throws, so after
     * construction this getter always succeeds.
     */
    val buttonSettingsBinding: ItemButtonSettingsBinding get() = binding!!

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.button_settings)
        // The layout is inflated without attaching it to this view, so the root is added once,
        // explicitly, by addView below.
        val layoutInflater = LayoutInflater.from(context).inflate(R.layout.item_button_settings, this, false)

        ComposeUtils.findViewByIdRecursive<AppCompatImageView>(R.id.iv_settings_item_button, layoutInflater).also { iconImage ->
            ComposeUtils.findViewByIdRecursive<TextView>(R.id.tv_settings_item_button, layoutInflater).also { textItem ->
                if (iconImage != null && textItem != null) {
                    // The cast requires the layout's root to be a ConstraintLayout. Any other root
                    // type throws a ClassCastException here.
                    binding = ItemButtonSettingsBinding(layoutInflater as ConstraintLayout, iconImage, textItem)
                } else {
                    // If both views are missing, the icon's ID is reported, because it is checked
                    // first.
                    val fieldName = if (iconImage == null) R.id.iv_settings_item_button else R.id.tv_settings_item_button
                    val fieldResourceName = layoutInflater.resources.getResourceName(fieldName)
                    throw NullPointerException("Missing required view with ID: $fieldResourceName")
                }
            }
        }

        // Attribute 1 holds the button text, attribute 0 hides the icon when true
        typedArray.getString(1)?.also { text ->
            buttonSettingsBinding.tvSettingsItemButton.text = text
        }

        // The default of false keeps the icon visible when the attribute is not set in XML.
        buttonSettingsBinding.ivSettingsItemButton.visibility = if(typedArray.getBoolean(0, false))
            View.GONE
        else
            View.VISIBLE

        addView(buttonSettingsBinding.root)
        // The typed array must not be used after recycle, so this comes after the last attribute
        // read.
        typedArray.recycle()
    }
}
