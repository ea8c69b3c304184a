/*
 * Wraps a template row's root LinearLayout, its image and its title. It has no inflate, so callers
 * inflate the row themselves and pass the root to bind.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/**
 * A template found by the search or the objective filter (layout item_self_training_template).
 */
class ItemObsaLinTemplateBinding(
    private val rootView: LinearLayout,
    val ivObsaLinTemplate: ImageView,
    val tvObsaLinTemplate: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun bind(view: View): ItemObsaLinTemplateBinding = ItemObsaLinTemplateBinding(
            view as LinearLayout, view.findViewById(R.id.iv_obsa_lin_template), view.findViewById(R.id.tv_obsa_lin_template)
        )
    }
}
