/*
 * Fetches the member's health test results and weight history over authorised GET calls, and
 * removes a weight entry with one DELETE call. Every method takes the complete URL and the
 * Authorization header value from the caller and returns a Deferred Response, so callers await the
 * call and check its status before reading the body. The parsed body types differ from test to
 * test: some are single data objects and others are lists.
 */
package services

import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData
import com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestData
import com.zalnerix.common.entities.api.healthtest.rockportTest.RockportTestData
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestData
import com.zalnerix.common.entities.api.healthtest.ParQ11Question
import com.zalnerix.common.entities.api.healthtest.WeightHistoryData
import com.zalnerix.common.entities.api.healthtest.vo2test.V02TestData
import com.zalnerix.common.entities.api.healthtest.bloodpressure.BloodPressureTestData
import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.healthtest.strength.StrengthTestExercise
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/** Retrofit interface of the platform's REST server, built by api.HealthTestApiFactory. */
interface HealthTestApi {
    @GET
    fun getCooperTest(@Url url: String, @Header("Authorization") token: String): Deferred<Response<CooperTestData>>

    @GET
    fun getFlexibilityTest(@Url url: String, @Header("Authorization") token: String): Deferred<Response<FlexibilityTestData>>

    /**
     * The element type is written with its package path, healthtest.measurements, instead of an
     * import, and the reply is a list of them.
     */
    @GET
    fun getMeasurementsTest(@Url url: String, @Header("Authorization") token: String): Deferred<Response<List<healthtest.measurements.MeasurementsTestType>>>

    @GET
    fun getRockportTest(@Url url: String, @Header("Authorization") token: String): Deferred<Response<RockportTestData>>

    @GET
    fun getFitQuest(@Url url: String, @Header("Authorization") token: String): Deferred<Response<FitQuestData>>

    /**
     * Returns a list of ParQ11Question rather than one data object.
     */
    @GET
    fun getParQ(@Url url: String, @Header("Authorization") token: String): Deferred<Response<List<ParQ11Question>>>

    @GET
    fun getBloodPressureTest(@Url url: String, @Header("Authorization") token: String): Deferred<Response<BloodPressureTestData>>

    @GET
    fun getVO2Test(@Url url: String, @Header("Authorization") token: String): Deferred<Response<V02TestData>>

    @GET
    fun getStrengthTest(@Url url: String, @Header("Authorization") token: String): Deferred<Response<List<StrengthTestExercise>>>

    /**
     * The body is a plain list of strings with no wrapping data object.
     */
    @GET
    fun getTracingTest(@Url url: String, @Header("Authorization") token: String): Deferred<Response<List<String>>>

    @GET
    fun getNutritionalAnalysis(@Url url: String, @Header("Authorization") token: String): Deferred<Response<com.zalnerix.common.entities.api.healthtest.DownloadTestData>>

    @GET
    fun getWeightHistory(@Url url: String, @Header("Authorization") token: String): Deferred<Response<WeightHistoryData>>

    /**
     * No body is sent, so the entry to remove must be named in the URL. Success is judged from the
     * status alone, because the reply is Response<Unit>.
     */
    @DELETE
    fun removeWeightHistoryRegistry(@Url url: String, @Header("Authorization") token: String): Deferred<Response<Unit>>
}
