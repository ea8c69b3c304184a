package healthtest.models

import callbacks.HealthTestView
import com.zalnerix.charts.LineData

/**
 * The header card of a health test's list: its title, the screen its header buttons act on,
 * whether the member has no result yet, and the chart of the results.
 */
open class HealthTestCardData(
    val title: String,
    open val callback: HealthTestView,
    val isEmpty: Boolean,
    val lineData: LineData?,
)
