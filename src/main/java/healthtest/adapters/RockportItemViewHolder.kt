/*
 * Shows one Rockport test as a row with its date, its VO2max text and a table of legend categories
 * that expands on tap. create only inflates TestItemBinding. bind, called by the adapter for each
 * item position, sets the texts, attaches the toggle and rebuilds the table from scratch.
 */
package healthtest.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.NumberUtils
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.healthtest.SingleLegend
import com.zalnerix.common.entities.api.healthtest.rockportTest.RockportTestItem
import app.ui.binding.ItemFormCheckboxWithTextBinding
import app.ui.binding.TableHeaderBinding
import app.util.formatDayMonthUI
import common.databinding.TestItemBinding

class RockportItemViewHolder(
    val itemBinding: TestItemBinding
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(
        item: RockportTestItem,
        table: SingleLegend
    ) = with(itemBinding) {
        dateText.text = formatDayMonthUI(itemView.context, item.date)
        // The VO2max is rounded to two decimals and placed in its string resource, then joined to
        // the unit string with one space.
        distanceText.text = java.lang.String.format(
            "%s %s",
            itemView.context.getString(
                R.string.txt_vo2max_rockport_test_item,
                NumberUtils.round(item.vo2max, 2)
            ),
            itemView.context.getString(R.string.unit_rockport_test)
        )
        val layoutInflater = LayoutInflater.from(itemView.context)
        val arrow = ivTableTestInfoArrow
        val contentTable: ViewGroup = layoutContentTable

        // Shows or hides the table on tap
        itemView.setOnClickListener {
            // The table's visibility is the only open flag; opening turns the arrow to 180 degrees
            // and closing turns it back to 0.
            val expanded = contentTable.visibility == View.VISIBLE
            contentTable.visibility = if (expanded) View.GONE else View.VISIBLE
            arrow.rotation = if (expanded) 0f else 180f
        }

        // The table is rebuilt on each bind, so rows from a recycled holder's earlier item do not
        // remain.
        contentTable.removeAllViews()

        //Table header
        val headerBinding = TableHeaderBinding.inflate(layoutInflater)
        with(headerBinding) {
            labelText.text =
                itemView.context.getString(R.string.txt_categories)
            // Only the first identifier is shown as the header value; an empty identifiers list
            // throws IndexOutOfBoundsException here.
            valueText.text = table.identifiers[0]
            contentTable.addView(root)
        }

        table.categories.forEach { category ->
            val categoryBinding = ItemFormCheckboxWithTextBinding.inflate(
                layoutInflater
            )
            with(categoryBinding) {
                labelText.text = category.key
                valueText.text = category.value
                contentTable.addView(root)
            }
        }
    }

    companion object {
        const val viewType = 0

        fun create(parent: ViewGroup): RockportItemViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return RockportItemViewHolder(
                itemBinding = TestItemBinding.inflate(layoutInflater, parent, false)
            )
        }
    }
}
