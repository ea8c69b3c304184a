/*
 * Inflates the reorderable super-series layout and resolves its three child views by id once, when
 * the binding is built, so callers reach them as fields without further lookups. The constructor
 * is public, so a root inflated elsewhere can also be wrapped if the caller passes its children.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The views of layout/activity_reorderable_super_serie.xml: the top bar, a header line and the exercise list. */
class ActivityReorderableSuperSerieBinding(
    private val rootView: LinearLayout,
    val composeView: ComposeView,
    val viewHeader: View,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityReorderableSuperSerieBinding {
            // The cast throws ClassCastException unless the layout's root is a LinearLayout; with
            // a null parent, the root's own layout_ attributes are not turned into layout params.
            val root = inflater.inflate(R.layout.activity_reorderable_super_serie, null, false) as LinearLayout
            return ActivityReorderableSuperSerieBinding(
                root,
                root.findViewById(R.id.compose_view),
                root.findViewById(R.id.view_header),
                root.findViewById(R.id.recycler_view),
            )
        }
    }
}
