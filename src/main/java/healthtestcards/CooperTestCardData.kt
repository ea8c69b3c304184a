package healthtestcards

import callbacks.HealthTestView
import com.zalnerix.charts.LineData
import healthtest.models.HealthTestCardData

/** The header card of a test's list (the Cooper test's, also used by the downloadable results). */
class CooperTestCardData(title: String, callback: HealthTestView, isEmpty: Boolean, lineData: LineData?) :
    HealthTestCardData(title, callback, isEmpty, lineData)
