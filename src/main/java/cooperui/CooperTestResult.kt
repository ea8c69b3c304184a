package cooperui

import com.zalnerix.charts.LineData
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData

/** The Cooper results as loaded, with the chart line drawn from them. */
data class CooperTestResult(val data: CooperTestData, val lineData: LineData?)
