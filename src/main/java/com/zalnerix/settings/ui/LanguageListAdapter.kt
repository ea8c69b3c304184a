/*
 * Binds a mutable list of languages to single-choice rows. A tap updates selected on every item,
 * so only the tapped one is true, and then redraws all rows. The items are changed in place, so
 * the choice can be read back from languageList.
 */
package com.zalnerix.settings.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/** The languages to choose from; tapping one makes it the only selected. */
class LanguageListAdapter : RecyclerView.Adapter<LanguageListAdapter.Holder>() {
    var languageList: MutableList<SettingsBinder.LanguageItem> = mutableListOf()

    class Holder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
    )

    override fun getItemCount() = languageList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = languageList[position]
        holder.view.text = item.name
        holder.view.isChecked = item.selected
        holder.view.setOnClickListener {
            // === picks the exact tapped object, even if another item holds equal data.
            languageList.forEach { it.selected = it === item }
            // Any row's check mark may have changed, so every row is rebound.
            notifyDataSetChanged()
        }
    }
}
