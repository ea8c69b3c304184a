/*
 * Shows the templates of one objective as a list, one row per template. Each row shows the
 * objective's picture, which is the same for every row, together with the template's description,
 * and a tap hands that template to the delegate. onCreateViewHolder builds the row binding by hand
 * from three looked-up views and fails with the id of the first one it cannot find.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemObsaLinTemplateByObjectiveBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.obsalin.Objective
import com.zalnerix.common.entities.api.obsalin.Template

class ObjectiveTemplatesAdapter(
    private val context: Context,
    private val delegate: ObsaLinDelegate,
    private val objectiveTemplates: Pair<Objective, List<Template>>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = objectiveTemplates.second.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val objective = objectiveTemplates.first
        val template = objectiveTemplates.second[position]
        val pictureUrl = objective.pictureUrl
        val binding = (holder as TemplateViewHolder).binding
        val imageView = binding.ivObsaLinTemplate as ImageView
        // Loaded through Glide with every disk cache strategy; the null cast selects the String
        // overload for the thumbnail request.
        Glide.with(imageView).load(pictureUrl)
            .thumbnail(Glide.with(imageView).load(null as String?))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
        val description = template.description
        // A null or empty description falls back to the no-title string.
        if (description.isNullOrEmpty()) {
            binding.tvObsaLinTemplate.text = context.getString(R.string.txt_no_title)
        } else {
            binding.tvObsaLinTemplate.text = template.description
        }
        holder.itemView.setOnClickListener {
            delegate.onTemplateSelected(objectiveTemplates.second[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_self_training_template_by_objective, parent, false)
        // missingId is advanced before each lookup, so when a view is absent it still holds that
        // view's id. Example: if the guideline is found but the image is not, the exception names
        // the image id.
        var missingId = R.id.guideline
        val guideline = view.findViewById<Guideline>(R.id.guideline) as Guideline?
        if (guideline != null) {
            missingId = R.id.iv_self_training_template
            val imageView = view.findViewById<ImageView>(R.id.iv_self_training_template) as ImageView?
            if (imageView != null) {
                missingId = R.id.tv_self_training_template
                val textView = view.findViewById<TextView>(R.id.tv_self_training_template) as TextView?
                if (textView != null) {
                    val layout = ItemObsaLinTemplateByObjectiveBinding(
                        view as FrameLayout, guideline, imageView, textView, 3
                    )
                    return TemplateViewHolder(layout)
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
