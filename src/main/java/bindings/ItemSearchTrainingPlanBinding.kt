package bindings

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding

/**
 * The health-test host's layout: the navigation host and the snackbar that explains the test
 * (its own binding). [variant] names the layout variant the views come from.
 */
class ItemSearchTrainingPlanBinding(
    private val rootView: CoordinatorLayout,
    val fragmentNavHost: FragmentContainerView,
    val snackbarHealthTest: Any,
    val variant: Int,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView
}
