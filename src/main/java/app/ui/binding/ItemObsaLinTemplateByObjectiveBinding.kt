package app.ui.binding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding

/**
 * A template in the carousel of its objective (layout item_self_training_template_by_objective).
 * [variant] names the layout variant the views come from.
 */
class ItemObsaLinTemplateByObjectiveBinding(
    private val rootView: FrameLayout,
    val guideline: Guideline,
    val ivObsaLinTemplate: ImageView,
    val tvObsaLinTemplate: TextView,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
