package healthtest.measurements

import com.google.gson.annotations.SerializedName
import com.zalnerix.charts.LineData

/**
 * The body measurements list's data: the results of the chosen perimeter (tab), the tabs' titles
 * (string resources) and the chart of the chosen perimeter.
 */
class MeasurementsData(
    val items: List<MeasurementItem>?,
    val tabs: List<Int>?,
    val lineData: LineData?,
)

/** One measurement of a perimeter: its day ("yyyy-MM-dd") and the perimeter in centimetres. */
data class MeasurementItem(
    @SerializedName("date") val date: String,
    @SerializedName("perimeter") val perimeter: Double,
)

/** One perimeter the platform measures (chest, waist, hip, arm, thigh) with its results. */
data class MeasurementsTestType(
    @SerializedName("type") val type: String,
    @SerializedName("tests") val tests: List<MeasurementItem>,
)
