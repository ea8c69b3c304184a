/*
 * Download row holder; keeps its binding and the icon index applied on bind.
 */
package healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DownloadItemBinding

class DownloadItemHolder(val binding: DownloadItemBinding, val layoutVariable: Int) :
    RecyclerView.ViewHolder(binding.root)
