/*
 * A fragment that only inflates the blank shop product layout and returns its root view; it has no
 * logic.
 */
package com.zalnerix.shop.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import databinding.FragmentBlankShopProductBinding

class BlankShopProductFragment : Fragment() {

    /**
     * Inflates with no parent, so the root's layout attributes from XML are not applied until the
     * fragment manager attaches it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentBlankShopProductBinding.inflate(layoutInflater, null).root
}
