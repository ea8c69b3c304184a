/*
 * Wraps an inflated template item binding as a RecyclerView row holder.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemObsaLinTemplateBinding

class BoundViewHolder(val binding: ItemObsaLinTemplateBinding)
    : RecyclerView.ViewHolder(binding.root)
