/*
 * Lists downloadable test resources under a header card. Position 0 shows the title, the assistant
 * actions and a no-data message when the card is empty, and each later position shows
 * downloads[position - 1]. Tapping a row's icon passes that item's url to the
 * OnDownloadClickListener. layoutVariable travels through each DownloadItemHolder into the
 * binding's icon index.
 */
package healthtest.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.HeaderLeftListener
import app.ui.clicks.HeaderRightListener
import app.util.formatDayMonthUI
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.healthtest.DownloadTestDataItem
import app.ui.binding.DownloadItemBinding
import app.ui.binding.ExerciseHeaderBinding
import healthtest.models.HealthTestCardData
import java.util.ArrayList

class DownloadTestsAdapter(
    private val headerData: HealthTestCardData,
    private val downloads: ArrayList<DownloadTestDataItem>?,
    private val listener: OnDownloadClickListener,
    private val layoutVariable: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    /**
     * A null downloads list still yields one item, the header.
     */
    override fun getItemCount() = downloads?.size?.plus(1) ?: 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> {
                //region Header Holder
                val binding = ExerciseHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DownloadHeaderHolder(binding)
                //endregion
            }
            else -> {
                //region Normal Holder
                val binding = DataBindingUtil.inflate<DownloadItemBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_resource_download, parent, false
                )
                // Each holder keeps layoutVariable so that bind can apply it as the icon index.
                DownloadItemHolder(binding, layoutVariable)
                //endregion
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DownloadHeaderHolder -> {
                //region Header Holder
                val cardData = headerData
                val binding = holder.binding
                binding.titleText.text = cardData.title
                binding.assistant.run {
                    setOnClickLeftListener(HeaderLeftListener(cardData))
                    setOnClickRightListener(HeaderRightListener(cardData))
                }
                // Only an empty card changes visibility here, revealing the no-data text.
                if (cardData.isEmpty) {
                    binding.noDataText.visibility = View.VISIBLE
                }
                //endregion
            }
            else -> {
                //region Download Item Holder
                downloads?.let {
                    // position - 1 skips the header. The let guard only matters when downloads is
                    // null, and then the count is 1, so no rows bind.
                    val doRecurrentClass = it[position - 1]
                    with(holder as DownloadItemHolder) {
                        val item = doRecurrentClass
                        val onClickListener = listener
                        val iconIndex = layoutVariable
                        with(binding) {
                            // All rows use the same adapter-wide icon index.
                            setIconIndex(iconIndex)
                            titleText.text =
                                formatDayMonthUI(holder.itemView.context, item.date)
                            // The click lambda captures this bind's item, so a recycled holder
                            // reports the url of the entry it currently shows.
                            iconView.setOnClickListener { onClickListener.onItemSelected(item.url) }
                            subtitleText.text = item.observation
                        }
                    }
                }
                //endregion
            }
        }
    }
}
