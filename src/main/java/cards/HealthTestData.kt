package cards

import callbacks.HealthTestCallback
import viewmodels.StrengthTestViewModel

/** The header card of a test list with tabs: its title, the screen its header buttons act on, whether there is no result, and the view model its tabs choose in. */
class HealthTestData<T>(
    val title: String,
    val callback: HealthTestCallback<T>,
    val isEmpty: Boolean,
    val viewModel: StrengthTestViewModel,
)
