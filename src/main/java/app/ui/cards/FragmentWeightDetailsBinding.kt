package app.ui.cards

import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding

/** fragment_weight_details: the classic weight detail's compose view in its frame. */
class FragmentWeightDetailsBinding(val variant: Int, val composeView: ComposeView, private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
