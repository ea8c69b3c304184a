/*
 * Retrofit contract for the diet screens. Every call takes a full URL and an Authorization header
 * value instead of a path, and returns a Deferred that the caller awaits inside a coroutine.
 */
package diet.api

import com.zalnerix.common.entities.api.diet.ChangeIntake
import com.zalnerix.common.entities.api.diet.GenerateDiet
import com.zalnerix.common.entities.api.diet.Intake
import com.zalnerix.common.entities.api.diet.MenuDietDay
import com.zalnerix.common.entities.api.diet.ResponseGenerateDiet
import com.zalnerix.common.entities.api.diet.ValidateIntake
import diettoday.LopdAccepted
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface DietApi {
    @GET
    fun getMenuDietDay(@Url url: String, @Header("Authorization") token: String): Deferred<MenuDietDay>

    /**
     * The request body is sent as JSON and the response is read back as the resulting Intake.
     */
    @PUT
    fun changeIntake(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body body: ChangeIntake
    ): Deferred<Intake>

    /**
     * Response<Unit> ignores the body, so the caller judges success only by the HTTP status code.
     */
    @POST
    fun validateIntake(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body body: ValidateIntake
    ): Deferred<Response<Unit>>

    @POST
    fun generateDiet(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body body: GenerateDiet
    ): Deferred<ResponseGenerateDiet>

    /** The member's consent to the diet's data protection terms (LOPD); the platform answers with its message. */
    @POST
    fun acceptLopd(@Url url: String, @Header("Authorization") token: String): Deferred<LopdAccepted>

    /**
     * Sends no body, like acceptLopd; success is again known only from the status code in the
     * Response.
     */
    @PUT
    fun activateDiet(@Url url: String, @Header("Authorization") token: String): Deferred<Response<Unit>>

}
