/*
 * Row holder for a template item; it keeps the binding so the adapter can fill it.
 */
package app.adapter

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemObsaLinTemplateByObjectiveBinding

class TemplateViewHolder(
    val binding: ItemObsaLinTemplateByObjectiveBinding
) : RecyclerView.ViewHolder(binding.root as FrameLayout)
