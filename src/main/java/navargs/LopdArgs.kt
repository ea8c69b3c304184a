package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The diet consent screen's arguments (diet_graph's lopdDietFragment declares none). */
class LopdArgs : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LopdArgs = LopdArgs()
    }
}
