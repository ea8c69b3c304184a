/*
 * Binds the fragment_nav_diary layout and keeps its ComposeView nav_to_diary.
 */
package com.zalnerix.diary.databinding

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** View binding of layout/fragment_nav_diary.xml. */
class FragmentNavDiaryBinding private constructor(
    private val rootView: View,
    val navToDiary: ComposeView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View): FragmentNavDiaryBinding =
            FragmentNavDiaryBinding(root, root.findViewById(R.id.nav_to_diary))
    }
}
