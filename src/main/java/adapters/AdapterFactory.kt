/*
 * Shows a header row followed by one row per professional. Adapter position 0 is the header, and
 * position p (p ≥ 1) shows `professionals[p - 1]`. The header holds a close button, the category
 * name and, when `listStaffFilter` is true, a search field. All three report through
 * `ProfessionalChatListener`. The caller fills the rows by calling `submitList`, for example with
 * results for the search text.
 */
package adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat
import listeners.ProfessionalChatListener

/**
 * The new-chat picker's list: a header (the category, close, and the search when [listStaffFilter]
 * holds) and one row per professional; a row's tap picks that professional.
 */
class AdapterFactory(
    private val category: ProfessionalCategory?,
    private val listener: ProfessionalChatListener,
    private val listStaffFilter: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Empty until the first `submitList`, so at first only the header shows.
     */
    private var professionals: List<ProfessionalForNewChat> = emptyList()

    class Holder(view: android.view.View) : RecyclerView.ViewHolder(view)

    /**
     * Does no diffing. With 3 old rows and 5 new ones, it removes positions 1–3 and then inserts
     * 1–5, so every professional row is rebound while the header stays in place.
     */
    fun submitList(list: List<ProfessionalForNewChat>) {
        val old = professionals.size
        professionals = list
        if (old > 0) notifyItemRangeRemoved(1, old)
        if (list.isNotEmpty()) notifyItemRangeInserted(1, list.size)
    }

    /**
     * The header is always counted, even when the list is empty.
     */
    override fun getItemCount() = 1 + professionals.size

    override fun getItemViewType(position: Int) = if (position == 0) HEADER else PROFESSIONAL

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Padding is 32 raw pixels, not dp. Binding casts `itemView` to `TextView`, so this row's
        // view must stay a `TextView`.
        if (viewType == PROFESSIONAL) return Holder(TextView(context).apply { setPadding(32, 32, 32, 32) })
        return Holder(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(context).apply {
                text = context.getString(R.string.txt_chat_close)
                setOnClickListener { listener.onCloseClicked() }
            })
            addView(TextView(context).apply { text = category?.name.orEmpty() })
            // `afterTextChanged` sends the whole current text to `onSearchChanged` on every edit,
            // not only when typing stops.
            if (listStaffFilter) addView(EditText(context).apply {
                hint = context.getString(R.string.txt_search)
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) = listener.onSearchChanged(s.toString())
                })
            })
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header was filled when it was created, including the category name read at that
        // moment.
        if (position == 0) return
        val professional = professionals[position - 1]
        (holder.itemView as TextView).apply {
            text = professional.name
            // A null category is reported as category id 0.
            setOnClickListener { listener.onPendingSelected(professional.id, category?.id ?: 0) }
        }
    }

    companion object {
        private const val HEADER = 0
        private const val PROFESSIONAL = 1
    }
}
