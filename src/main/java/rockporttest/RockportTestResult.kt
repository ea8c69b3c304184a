package rockporttest

import com.zalnerix.charts.LineData
import com.zalnerix.common.entities.api.healthtest.rockportTest.RockportTestData

/** The Rockport results as loaded, with the chart line of their VO2max. */
data class RockportTestResult(val data: RockportTestData, val chartData: LineData?)
