/*
 * View binding for fragment_blank, whose root is a FrameLayout. inflate never attaches during
 * inflation; the root is added afterwards only when attachToParent is true and parent is not null.
 */
package commonbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/**
 * The empty layout (fragment_blank) that placeholder screens show.
 */
class FragmentBlankBinding(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentBlankBinding =
            FragmentBlankBinding(inflater.inflate(R.layout.fragment_blank, parent, false) as FrameLayout)
                .also { if (attachToParent) parent?.addView(it.root) }
    }
}
