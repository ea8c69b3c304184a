/*
 * Finds the NavController of a view by calling Navigation.findNavController, and can be called
 * statically from Java.
 */
package b2

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation

/** The shrunk name of Navigation.findNavController. */
object NavControllerLookup {
    @JvmStatic
    fun find(view: View): NavController = Navigation.findNavController(view)
}
