/*
 * Wraps the item_simple_table_test_info layout as a FitQuest row with a date, an arrow and a table
 * that opens and closes on tap. create inflates the layout, looks up each required child in a
 * fixed order and builds a FitQuestItemBinding, throwing if any child is absent. bind then sets
 * the date, attaches the toggle and rebuilds the table rows from the pairs it is given.
 */
package healthtest.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestValue
import com.zalnerix.common.entities.uimodel.healthtest.PairTableData
import tablebinding.FitQuestItemBinding
import app.ui.binding.ItemFormCheckboxWithTextBinding
import viewlookup.ViewLookup

class FitQuestItemViewHolder(
    val itemBinding: FitQuestItemBinding
) : RecyclerView.ViewHolder(itemBinding.root) {
    fun bind(value: FitQuestValue, tableData: PairTableData) {
        with(itemBinding) {
            dateText.text = value.date
            val layoutInflater = LayoutInflater.from(itemView.context)
            val arrow = ivTableTestInfoArrow
            val contentTable: ViewGroup = layoutContentTable

            // Shows or hides the table on tap
            itemView.setOnClickListener {
                // The table's current visibility is the only open flag; the arrow sits at 0
                // degrees when closed and 180 when open.
                val expanded = contentTable.visibility == View.VISIBLE
                contentTable.visibility = if (expanded) View.GONE else View.VISIBLE
                arrow.rotation = if (expanded) 0f else 180f
            }

            // A recycled holder still carries the rows from its last bind, so they are cleared
            // first; without this, rows would pile up on each rebind.
            contentTable.removeAllViews()
            tableData.values.forEachIndexed { index, pair ->
                val categoryBinding = ItemFormCheckboxWithTextBinding.inflate(layoutInflater)
                with(categoryBinding) {
                    labelText.text = pair.first
                    valueText.text = pair.second
                    // The first pair is the title pair; its row is still inflated and added, but
                    // its container is set to GONE so it takes no space.
                    if (index == 0) container.visibility = View.GONE
                    contentTable.addView(root)
                }
            }
        }
    }

    companion object {

        const val viewType = 0

        fun create(parent: ViewGroup): FitQuestItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_simple_table_test_info, parent, false)
            // missingId tracks the view being looked up, so when a lookup returns null the
            // exception names that view's resource; the lookups stop at the first one missing.
            var missingId = R.id.guideline2
            val guideline = ViewLookup.findChildViewById(R.id.guideline2, view) as Guideline?
            if (guideline != null) {
                missingId = R.id.iv_table_test_info_arrow
                val arrow = ViewLookup.findChildViewById(R.id.iv_table_test_info_arrow, view) as ImageView?
                if (arrow != null) {
                    missingId = R.id.layout_content_table
                    val contentTable =
                        ViewLookup.findChildViewById(R.id.layout_content_table, view) as LinearLayout?
                    if (contentTable != null) {
                        missingId = R.id.layout_header
                        // The header is only checked for presence; it is not kept in the binding.
                        if ((ViewLookup.findChildViewById(R.id.layout_header, view) as ConstraintLayout?) != null) {
                            missingId = R.id.tv_table_test_info_date
                            val dateText =
                                ViewLookup.findChildViewById(R.id.tv_table_test_info_date, view) as TextView?
                            if (dateText != null) {
                                // This cast assumes the layout's top element is a RelativeLayout;
                                // any other type throws ClassCastException.
                                val root = view as RelativeLayout
                                return FitQuestItemViewHolder(
                                    itemBinding = FitQuestItemBinding(root, guideline, arrow, contentTable, dateText)
                                )
                            }
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
    }
}
