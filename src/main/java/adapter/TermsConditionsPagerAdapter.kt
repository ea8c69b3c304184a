/*
 * Pages through a list of HTML strings. `setHTML` replaces the list and tells the pager to
 * rebuild. Each page is a `TermsPageFragment` that receives its string through its arguments under
 * "html" and renders it in a `WebView`. With `BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT`, only the
 * visible page's fragment reaches the resumed state.
 */
package adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** The terms' pages, one HTML page each, on [primaryColor]'s screen. */
class TermsConditionsPagerAdapter(
    fragmentManager: FragmentManager,
    val primaryColor: Int,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var pages: List<String> = emptyList()

    fun setHTML(pages: List<String>) {
        this.pages = pages
        notifyDataSetChanged()
    }

    override fun getCount(): Int = pages.size

    /**
     * The HTML goes in the arguments bundle, not in a field. The fragment manager can recreate the
     * fragment with its no-argument constructor and keep the page content.
     */
    override fun getItem(position: Int): Fragment =
        TermsPageFragment().apply { arguments = Bundle().apply { putString(HTML, pages[position]) } }

    /** One page of the terms. */
    class TermsPageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            WebView(inflater.context).apply {
                // With no argument, an empty string loads and the page is blank. A null base URL
                // gives the page no origin to resolve relative links against.
                loadDataWithBaseURL(null, requireArguments().getString(HTML).orEmpty(), "text/html", "UTF-8", null)
            }
    }

    private companion object {
        const val HTML = "html"
    }
}
