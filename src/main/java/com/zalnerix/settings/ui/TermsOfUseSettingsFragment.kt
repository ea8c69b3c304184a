/*
 * Shows the terms of use on the same text page layout as the privacy policy. The title and the
 * body come from string resources, and back navigation is handed to the activity.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.ui.ToolbarComponent
import layouts.TextPageBinding

class TermsOfUseSettingsFragment : Fragment() {

    lateinit var binding: TextPageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with no parent through the fragment's layoutInflater; the fragment
        // manager attaches the root.
        binding = TextPageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            (this.toolbar as ToolbarComponent).toolbarBinding.backButton.run {
                setOnClickListener { activity?.onBackPressed() }
            }
            titleText.text = getString(R.string.btn_txt_terms_of_use)
            bodyText.text = getString(R.string.txt_large_generic)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
