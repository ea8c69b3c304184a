/*
 * View binding for the fragment_app_fit layout. inflate looks up the toolbar, header, privacy text
 * and both answer views once and keeps them as fields. Toolbar and Header wrap their included
 * roots and resolve children by id inside them, so the back button is reached as
 * toolbarAppFit.toolbarBinding.btnBack. setMainColor tints the positive answer.
 */
package com.zalnerix.profile.databinding

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The binding of fragment_app_fit: the Google Fit consent's header, privacy text and answers. */
class FragmentAppFitBinding private constructor(
    private val rootView: View,
    val toolbarAppFit: Toolbar,
    val headerAppFit: Header,
    val txtAppFitPolicyPrivacy: TextView,
    val btnAppFitResponsePositive: LinearLayout,
    val btnAppFitResponseNegative: TextView
) : ViewBinding {

    /**
     * Lookups run inside the toolbar's root, so its ids need only be unique within that view.
     */
    class Toolbar(root: View) {
        val toolbarBinding = Views(root)

        class Views(root: View) {
            val btnBack: ImageView = root.findViewById(R.id.btn_back)
        }
    }

    /**
     * The title and subtitle are searched inside the header's root only.
     */
    class Header(root: View) {
        val headerDoubleTextBinding = Views(root)

        class Views(root: View) {
            val txtTitle: TextView = root.findViewById(R.id.txt_title)
            val txtSubtitle: TextView = root.findViewById(R.id.txt_subtitle)
        }
    }

    /** The center's colour on the accept button. */
    fun setMainColor(color: Int) {
        // valueOf gives one colour for every state, pressed and disabled included.
        btnAppFitResponsePositive.backgroundTintList = ColorStateList.valueOf(color)
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentAppFitBinding {
            // With no parent, the root's layout attributes are not applied until a container gives
            // it layout params.
            val root = inflater.inflate(R.layout.fragment_app_fit, null, false)
            return FragmentAppFitBinding(
                root, Toolbar(root.findViewById(R.id.toolbar_app_fit)), Header(root.findViewById(R.id.header_app_fit)),
                root.findViewById(R.id.txt_app_fit_policy_privacy), root.findViewById(R.id.btn_app_fit_response_positive),
                root.findViewById(R.id.btn_app_fit_response_negative)
            )
        }
    }
}
