/*
 * Inflates the blank shop product frame against the given parent, which supplies layout params,
 * but never attaches it, so the caller adds the returned root. The cast requires the layout's root
 * to be a FrameLayout.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The views of fragment_blank_shop_product: an empty frame shown before the product opens. */
class FragmentBlankShopProductBinding(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentBlankShopProductBinding =
            FragmentBlankShopProductBinding(inflater.inflate(R.layout.fragment_blank_shop_product, parent, false) as FrameLayout)
    }
}
