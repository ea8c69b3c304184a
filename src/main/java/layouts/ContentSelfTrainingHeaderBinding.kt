/*
 * Wraps an already inflated self-training header and looks up its toolbar, search field, filter
 * button and result label by id from the root. The search field is grouped into one small holder
 * class, and the filter button's container, text and icon into another, so callers reach them as
 * itemSearchTrainingPlan and btnFilterTrainingPlan.
 */
package layouts

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.ui.ToolbarComponent

/**
 * The header of the self-training templates: toolbar, search box, "filter by" button and the
 * name of the objective shown.
 */
class ContentSelfTrainingHeaderBinding(
    private val rootView: LinearLayout,
    val toolbarComponent: ToolbarComponent,
    val itemSearchTrainingPlan: SearchBinding,
    val btnFilterTrainingPlan: OptionButtonBinding,
    val tvShowingRoutines: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    class SearchBinding(val etObsaLin: TextInputEditText)

    class OptionButtonBinding(val optionButton: LinearLayout, val tvOptionText: TextView, val ivOptionIcon: ImageView)

    companion object {
        /**
         * Nothing is inflated here; the view must be the header's LinearLayout root, and each id
         * is searched among its descendants.
         */
        fun bind(view: View): ContentSelfTrainingHeaderBinding = ContentSelfTrainingHeaderBinding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar_component),
            SearchBinding(view.findViewById(R.id.et_obsa_lin)),
            OptionButtonBinding(
                view.findViewById(R.id.btn_filter_training_plan), view.findViewById(R.id.tv_option_text),
                view.findViewById(R.id.iv_option_icon)
            ),
            view.findViewById(R.id.tv_showing_routines)
        )
    }
}
