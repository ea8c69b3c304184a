/*
 * Gets the loaded Cooper results, or null when loading failed. On a result it builds the header
 * card data from the screen's title and the result's chart lines, and an adapter in the
 * viewmodel's unit system. It installs that adapter on the list and fades the list in. On null it
 * shows the generic error toast.
 */
package observers

import android.widget.Toast
import androidx.lifecycle.Observer
import animation.ViewAnimations
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.healthtest.ui.fragments.cooper.CooperTestFragment
import cooperui.CooperTestResult
import healthtest.adapters.CooperTestAdapter
import healthtest.models.HealthTestCardData

/** Shows the Cooper results as they load: the header card and one row per test, or an error. */
class CooperTestObserver(private val target: CooperTestFragment) : Observer<CooperTestResult?> {
    override fun onChanged(value: CooperTestResult?) {
                 val fragment = target
                 val event = value
                 // The progress bar's visibility is set before the branch, so it changes on
                 // success and on error alike.
                 fragment.binding.progressBar.setVisibility(8)
                 if (event != null) {
                     val args = fragment.navArgs
                     val data = event.data
                     // The empty flag is true when data.tests has no entries, so the card can show
                     // its empty state.
                     val testData = HealthTestCardData(
                         args.title,
                         fragment,
                         data.tests.isEmpty(),
                         event.lineData
                     )
                     val adapter = CooperTestAdapter(
                         testData,
                         data,
                         fragment.viewModel.useImperial(),
                         fragment.viewModel.unit()
                     )
                     fragment.binding.recyclerView.setAdapter(adapter)
                     ViewAnimations.animate(fragment.binding.recyclerView, "binding.recyclerView",
                          R.anim.anim_fade_in, 0)
                 } else {
                     // Without a result there is nothing to draw, so the member only sees the long
                     // error toast.
                     Toast.makeText(fragment.context, R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
                 }
    }
}
