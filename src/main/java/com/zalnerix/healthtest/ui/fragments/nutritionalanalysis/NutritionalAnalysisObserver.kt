/*
 * Rebuilds the nutritional analysis list on every emission of the view model's downloads. It reads
 * the title from the fragment's navArgs, and the accent colour and list view from its binding. It
 * also passes the fragment on as the card's callback target.
 */
package com.zalnerix.healthtest.ui.fragments.nutritionalanalysis

import androidx.lifecycle.Observer
import animation.ViewAnimations
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import healthtest.adapters.DownloadTestsAdapter
import healthtestcards.CooperTestCardData
import nutritionalui.NutritionalAnalysisClickListener

/** The nutritional analyses once loaded (null: the load failed): the header card and one row per analysis. */
class NutritionalAnalysisObserver(private val target: NutritionalAnalysisFragment) : Observer<DownloadTestData?> {
    override fun onChanged(value: DownloadTestData?) {
        val fragment = target
        val data = value
        fragment.binding.progressBar.setVisibility(8)
        val args = fragment.navArgs.value
        // The list counts as empty both for null and for empty data. The data itself is passed to
        // the adapter as it came, possibly null.
        val isTestEmpty = (data == null || data.isEmpty())
        val testData = CooperTestCardData(
            args.title,
            fragment,
            isTestEmpty,
            null
        )
        // Taps on rows go to a NutritionalAnalysisClickListener holding the fragment.
        val adapter = DownloadTestsAdapter(
            testData,
            data,
            NutritionalAnalysisClickListener(fragment),
            fragment.binding.accentColor
        )
        fragment.binding.rvNutritionalAnalysis.setAdapter(adapter)
        // The fade-in runs each time a new adapter is set.
        ViewAnimations.animate(fragment.binding.rvNutritionalAnalysis, "binding.rvNutritionalAnalysis",
             R.anim.anim_fade_in, 0)
    }
}
