package kh

import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding

/** fragment_weight_details_pro: the pro weight detail's compose view in its frame. */
class FragmentWeightDetailsProBinding(private val rootView: FrameLayout, val composeView: ComposeView, val variant: Int) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
