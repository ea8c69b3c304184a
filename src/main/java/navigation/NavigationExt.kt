package navigation

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation

/** The NavController of the navigation host around this view. */
fun View.circularFindNavController(): NavController = Navigation.findNavController(this)
