/*
 * Sets up the professionals tab header. The toolbar gets its title and a back button that calls
 * the delegate, and the search field is shown only when there are enough tabs. Typed text reaches
 * the delegate through a SearchTextWatcher that reads this holder's delegate.
 */
package app.schedule.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bindings.ProfessionalsTabBinding
import com.proyecto.gymbody.tgcustom.R
import professionals.ProfessionalDelegate
import professionals.ProfessionalSearchListener

class ProfessionalsTabViewHolder(
    private val binding: ProfessionalsTabBinding,
    delegate: ProfessionalDelegate,
    tabCount: Int
) : RecyclerView.ViewHolder(binding.root) {

    val delegate: ProfessionalSearchListener = delegate

    companion object {
        const val defaultIndex = 0
    }

    init {
        binding.apply {
            toolbar.apply {
                setTitle(root.context.getString(R.string.txt_tab_professionals))
                findViewById<View>(R.id.iv_back).setOnClickListener {
                    delegate.navigateBackTo(defaultIndex)
                }
            }
            searchLayout.apply {
                // With five or more tabs the search layout is visible and watched; with four or
                // fewer it is gone and no watcher is attached.
                if (tabCount >= 5) {
                    val searchTextWatcher = SearchTextWatcher(this@ProfessionalsTabViewHolder)
                    this.binding.searchInput.addTextChangedListener(searchTextWatcher)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }
    }
}
