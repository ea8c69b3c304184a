package healthdata

import com.google.gson.annotations.SerializedName
import com.zalnerix.charts.LineData

/**
 * The strength test list's data: the tests of the chosen exercise (tab) with the chart of their
 * weights. The view model keeps one instance and changes its tests when another tab is chosen.
 */
class StrengthTestData(
    var items: List<StrengthTestItem>?,
    val tabs: List<String>?,
    var lineData: LineData?,
)

/** One strength test: the weight lifted (kg) for its repetitions and the platform's 1RM table. */
data class StrengthTestItem(
    @SerializedName("dateTest") val dateTest: String,
    @SerializedName("weight") val weight: Double,
    @SerializedName("repetitions") val repetitions: Int,
    @SerializedName("strengthRepetitions") val strengthRepetitions: List<StrengthRepetition>,
)

/** A row of a test's 1RM table: % of the 1RM, its weight, the repetitions at that weight and the weight for them. */
data class StrengthRepetition(
    @SerializedName("progress") val progress: Int,
    @SerializedName("weightRM") val weightRM: Int,
    @SerializedName("repetition") val repetition: Int,
    @SerializedName("weightRepetition") val weightRepetition: Int,
)
