package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/**
 * One objective of the self-training templates (layout item_self_training_by_objective): its
 * title and the carousel of its templates.
 */
class FragmentFitQuestBinding(
    private val rootView: LinearLayout,
    val tvObjectiveTitle: TextView,
    val rvTemplatesByObjective: RecyclerView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun bind(view: View): FragmentFitQuestBinding = FragmentFitQuestBinding(
            view as LinearLayout, view.findViewById(R.id.tv_objective_title), view.findViewById(R.id.rv_templates_by_objective)
        )
    }
}
