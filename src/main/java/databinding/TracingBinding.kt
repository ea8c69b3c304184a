/*
 * Holds the root frame and recycler view of the follow-up screen, plus the test names it was bound
 * with. It has the same shape as StrengthTestBinding, over the fragment_tracing_test layout.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The views of layout/fragment_tracing_test.xml: the follow-up's list; tests holds the tests it was bound with. */
class TracingBinding(
    private val rootView: FrameLayout,
    val recyclerView: RecyclerView,
) : ViewBinding {
    var tests: List<String>? = null
        private set

    fun setTests(tests: List<String>?) {
        this.tests = tests
    }

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TracingBinding {
            // No parent is given, so the caller must add the root to its container, and a root
            // that is not a FrameLayout makes the cast throw.
            val view = inflater.inflate(R.layout.fragment_tracing_test, null, false)
            return TracingBinding(view as FrameLayout, view.findViewById(R.id.recycler_view))
        }
    }
}
