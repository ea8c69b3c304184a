package nutritionalargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** NutritionalAnalysisFragment's argument: the title the health-test host gives it. */
data class NutritionalAnalysisFragmentArgs(val title: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = NutritionalAnalysisFragmentArgs(bundle.getString("title") ?: "")
    }
}
