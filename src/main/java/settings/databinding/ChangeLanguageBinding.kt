/*
 * Inflates settings_change_language, finds its toolbar, language list, progress bar and save
 * button by id, and gives the list a LinearLayoutManager before returning. The two colour
 * properties push their value into the views at once through BindingAdapters: viewModel tints the
 * button background and the progress bar, and uiState tints the button text. Neither setter runs
 * for the initial 0, so callers set both after inflating.
 */
package settings.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.customutils.BindingAdapters
import com.zalnerix.common.customutils.CustomButton
import com.zalnerix.common.ui.ToolbarComponent

/** View binding of settings_change_language: the language list and its save button, in the center's colours. */
class ChangeLanguageBinding(
    private val rootView: LinearLayout,
    val toolbar: ToolbarComponent,
    val recyclerViewLanguages: RecyclerView,
    val loadingIndicator: ProgressBar,
    val saveButton: CustomButton
) : ViewBinding {
    /** The center's main colour, for the save button and the loading indicator. */
    var viewModel: Int = 0
        set(value) {
            field = value
            // One main colour feeds two views, and every assignment re-tints both.
            BindingAdapters.setButtonBackgroundColor(saveButton, value)
            BindingAdapters.setProgressColor(loadingIndicator, value)
        }

    /** The center's secondary colour, for the save button's text. */
    var uiState: Int = 0
        set(value) {
            field = value
            BindingAdapters.setButtonTextColor(saveButton, value)
        }

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ChangeLanguageBinding {
            // The cast requires the layout's root element to be a LinearLayout; otherwise it
            // throws ClassCastException.
            val root = inflater.inflate(R.layout.settings_change_language, null, false) as LinearLayout
            return ChangeLanguageBinding(
                root,
                ViewCompat.requireViewById(root, R.id.toolbar_component),
                ViewCompat.requireViewById<RecyclerView>(root, R.id.rv_languages).apply {
                    // A RecyclerView without a layout manager lays out no items, so the language
                    // list would stay empty even with an adapter set.
                    layoutManager = LinearLayoutManager(inflater.context)
                },
                ViewCompat.requireViewById(root, R.id.pb_languages),
                ViewCompat.requireViewById(root, R.id.btn_save_language)
            )
        }
    }
}
