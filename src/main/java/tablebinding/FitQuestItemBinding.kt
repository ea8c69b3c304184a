/*
 * Holds the views of one FitQuest table row, passed in already found, since there is no inflate
 * here. getRoot returns the RelativeLayout itself.
 */
package tablebinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding

/** The views of layout/item_simple_table_test_info.xml as a FitQuest row reads them. */
class FitQuestItemBinding(
    private val rootView: RelativeLayout,
    val guideline: Guideline,
    val ivTableTestInfoArrow: ImageView,
    val layoutContentTable: LinearLayout,
    val dateText: TextView,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
