/*
 * Fetches the member's health-test results and weight history from the platform, and deletes
 * weight records. Each suspend method builds a URL from two string resources and runs one
 * HealthTestApi call inside `apiService.sessionCall`, then returns that call's `Result`. The block
 * receives `it` from `sessionCall` and passes it on as the call's second argument. How a failed
 * call maps to a `Result` is decided by `sessionCall`, not here. The nested `InfoPreferences` is
 * separate from the network calls and only reads and writes its own preferences file.
 */
package account

import android.content.Context
import android.content.SharedPreferences
import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData
import com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestData
import com.zalnerix.common.entities.api.healthtest.rockportTest.RockportTestData
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestData
import com.zalnerix.common.entities.api.healthtest.ParQ11Question
import com.zalnerix.common.entities.api.healthtest.WeightHistoryData
import com.zalnerix.common.entities.api.healthtest.vo2test.V02TestData
import com.zalnerix.common.entities.api.healthtest.bloodpressure.BloodPressureTestData
import com.zalnerix.common.entities.api.healthtest.strength.StrengthTestExercise
import config.ConfigProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import prefs.LastSessionDatePrefs
import repository.sessionCall
import result.Result
import services.HealthTestApi
import util.ResourceUrls

/**
 * The member's health tests: their results on the platform, which tests still show their
 * explanation the next time they open, and the center's look for the test screens.
 */
class AccountManager(
    val context: Context,
    val lastSessionDatePrefs: LastSessionDatePrefs,
    val config: ConfigProvider
) : KoinComponent {
    /**
     * Created in the constructor, so the preferences file opens as soon as the manager is built,
     * even if no request is ever made.
     */
    val preferences = InfoPreferences(context)

    /**
     * Resolved from Koin on first access through `KoinComponent`, so an `ApiService` definition
     * must be loaded before any request runs.
     */
    private val apiService: ApiService by inject()
    /**
     * Created through the injected service's Retrofit on first access, then reused for every
     * request this manager makes.
     */
    private val healthTestApi by lazy { apiService.create(HealthTestApi::class.java) }

    /**
     * Joins the members base URL and the endpoint with no separator: a base "A" and an endpoint
     * "b" give "Ab". Any slash between them must come from the resources.
     */
    private fun url(endpoint: Int) =
        ResourceUrls.getUrl(context, R.string.url_base_members) + context.getString(endpoint)

    /**
     * `await()` suspends until the `Deferred` completes. Every getter below follows this same
     * shape and differs only in the endpoint resource and the result type.
     */
    suspend fun getCooperTest(): Result<CooperTestData> =
        apiService.sessionCall { healthTestApi.getCooperTest(url(R.string.endpoint_cooper_test), it).await() }

    suspend fun getFlexibilityTest(): Result<FlexibilityTestData> =
        apiService.sessionCall { healthTestApi.getFlexibilityTest(url(R.string.endpoint_flexibility_test), it).await() }

    suspend fun getMeasurementsTest(): Result<List<healthtest.measurements.MeasurementsTestType>> =
        apiService.sessionCall { healthTestApi.getMeasurementsTest(url(R.string.endpoint_measurements_test), it).await() }

    suspend fun getRockportTest(): Result<RockportTestData> =
        apiService.sessionCall { healthTestApi.getRockportTest(url(R.string.endpoint_rockport_test), it).await() }

    suspend fun getFitQuest(): Result<FitQuestData> =
        apiService.sessionCall { healthTestApi.getFitQuest(url(R.string.endpoint_fitquest_test), it).await() }

    suspend fun getParQ(): Result<List<ParQ11Question>> =
        apiService.sessionCall { healthTestApi.getParQ(url(R.string.endpoint_parq_test), it).await() }

    suspend fun getBloodPressureTest(): Result<BloodPressureTestData> =
        apiService.sessionCall { healthTestApi.getBloodPressureTest(url(R.string.endpoint_blood_pressure_test), it).await() }

    suspend fun getVO2Test(): Result<V02TestData> =
        apiService.sessionCall { healthTestApi.getVO2Test(url(R.string.endpoint_vo2_test), it).await() }

    suspend fun getStrengthTest(): Result<List<StrengthTestExercise>> =
        apiService.sessionCall { healthTestApi.getStrengthTest(url(R.string.endpoint_strength_test), it).await() }

    suspend fun getTracingTest(): Result<List<String>> =
        apiService.sessionCall { healthTestApi.getTracingTest(url(R.string.endpoint_tracing_test), it).await() }

    suspend fun getNutritionalAnalysis(): Result<com.zalnerix.common.entities.api.healthtest.DownloadTestData> =
        apiService.sessionCall { healthTestApi.getNutritionalAnalysis(url(R.string.endpoint_nutritional_analysis_test), it).await() }

    suspend fun getWeightHistory(): Result<WeightHistoryData> =
        apiService.sessionCall { healthTestApi.getWeightHistory(url(R.string.endpoint_weight_history), it).await() }

    /**
     * Adds "/" and the id, unchanged, to the weight-history endpoint, so the delete is sent to the
     * same path that `getWeightHistory` reads.
     */
    suspend fun removeWeightHistoryRegistry(id: String): Result<Unit> = apiService.sessionCall {
        healthTestApi.removeWeightHistoryRegistry(url(R.string.endpoint_weight_history) + "/" + id, it).await()
    }

    /** One "show the explanation" flag per test type, keyed by the type's position. */
    class InfoPreferences(context: Context) {
        /**
         * `MODE_PRIVATE` keeps the file readable only by this app, and every instance of
         * `InfoPreferences` opens this same file.
         */
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("HEALTH_TEST_PREFERENCES", Context.MODE_PRIVATE)
        /**
         * Keys exist only for positions 0–4, 6 and 10. A test type at any other position has no
         * flag here.
         */
        val showInfoKey0 = "SHOW_INFO_MEASUREMENTS"
        val showInfoKey1 = "SHOW_INFO_ROCKPORT_TEST"
        val showInfoKey2 = "SHOW_INFO_COOPER_TEST"
        val showInfoKey3 = "SHOW_INFO_FLEXIBILITY_TEST"
        val showInfoKey4 = "SHOW_INFO_VO2_MAX_TEST"
        val showInfoKey6 = "SHOW_INFO_ONE_RM_TEST"
        val showInfoKey10 = "SHOW_INFO_BLOOD_PRESSURE"
    }
}
