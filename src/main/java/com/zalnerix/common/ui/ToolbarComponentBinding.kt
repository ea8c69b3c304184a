/*
 * Inflates component_toolbar into a parent and keeps its back button, title and end action for
 * ToolbarComponent.
 */
package com.zalnerix.common.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/**
 * The views of ToolbarComponent: back button, title and the action at the end.
 */
class ToolbarComponentBinding(
    val toolbar: LinearLayout,
    val backButton: ImageView,
    val toolbarTitle: TextView,
    val toolbarAction: ImageView
) : ViewBinding {
    override fun getRoot(): LinearLayout = toolbar

    companion object {
        fun inflate(parent: ViewGroup): ToolbarComponentBinding {
            // Passing the parent with attach set to false still gives the root layout params of
            // the parent's type, and addView then attaches it. The layout's root must be a
            // LinearLayout or the cast throws.
            val root = LayoutInflater.from(parent.context).inflate(R.layout.component_toolbar, parent, false) as LinearLayout
            parent.addView(root)
            return ToolbarComponentBinding(
                root, root.findViewById(R.id.back_button), root.findViewById(R.id.toolbar_title), root.findViewById(R.id.toolbar_action)
            )
        }
    }
}
