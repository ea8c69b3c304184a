/*
 * Wraps a DelegateBinding root as a RecyclerView item and exposes the given ProfessionalDelegate
 * only as a ProfessionalChatListener.
 */
package app.schedule.adapters

import androidx.recyclerview.widget.RecyclerView
import bindings.DelegateBinding
import professionals.ProfessionalChatListener
import professionals.ProfessionalDelegate

class DelegateViewHolder(
    private val binding: DelegateBinding,
    delegate: ProfessionalDelegate
) : RecyclerView.ViewHolder(binding.root) {
    val delegate: ProfessionalChatListener = delegate
}
