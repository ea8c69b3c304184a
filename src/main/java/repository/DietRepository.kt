/*
 * Fetches and changes the member's diet through dietCall. Unlike sessionCall, dietCall returns the
 * API's value directly and turns an HttpException into a Failure carrying the first ErrorData of
 * the error body. Fetched days are cached by day string. getDiet always refreshes, while
 * getMemberDietDay with refresh false answers from the cache. Generation, activation and LOPD
 * acceptance clear the whole cache whatever their outcome; a validation clears it only on success
 * with fromCache set.
 */
package repository

import api.ApiService
import com.google.gson.Gson
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.diet.ChangeIntake
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.api.diet.GenerateDiet
import com.zalnerix.common.entities.api.diet.Intake
import com.zalnerix.common.entities.api.diet.MenuDiet
import com.zalnerix.common.entities.api.diet.MenuDietDay
import com.zalnerix.common.entities.api.diet.ResponseGenerateDiet
import com.zalnerix.common.entities.api.diet.ValidateIntake
import diet.api.DietApi
import diettoday.LopdAccepted
import result.Result
import retrofit2.HttpException
import retrofit2.Response
import storage.AuthStore
import util.ResourceUrls

/**
 * The member's diet on the platform: a day's menus, intakes, generation and activation. A failure
 * carries the platform's ErrorData (6006: the LOPD consent is missing) when it sent one.
 */
class DietRepository(
    private val apiService: ApiService,
    private val settingsRepository: SettingsRepository
) {
    private val context get() = apiService.context
    /**
     * Created on first use, then reused by every call of this instance.
     */
    private val dietApi by lazy { apiService.create(DietApi::class.java) }

    /** The menus of the last day fetched; intake changes and validations apply to them. */
    var menuDiet: MenuDiet? = null

    /** The center's colour, as the platform sends it ("#RRGGBB"). */
    val centerColor: String?
        get() = try { settingsRepository.getSettingsData().mainColor } catch (e: Exception) { null }

    /**
     * Day string to its view data; only successful fetches are put here, and nothing removes a
     * single entry.
     */
    private val days = HashMap<String, DietViewData>()

    /**
     * Formats the endpoint resource with args, then prefixes the members base URL.
     */
    private fun url(endpoint: Int, vararg args: Any) =
        ResourceUrls.getUrl(context, R.string.url_base_members) + context.getString(endpoint, *args)

    suspend fun getDiet(date: String): Result<DietViewData> = getMemberDietDay(date, true, null)

    suspend fun getMemberDietDay(day: String, refresh: Boolean, memberId: Int?): Result<DietViewData> {
        // With refresh false and the day cached, no request is made; otherwise it falls through to
        // a fetch that replaces the entry.
        if (!refresh) days[day]?.let { return Result.Success(it) }
        return dietCall { token ->
            val menu: MenuDietDay = dietApi.getMenuDietDay(url(R.string.endpoint_diet_day, day), token).await()
            // When the platform sends no dietDay, the view data takes the requested day string
            // instead.
            DietViewData(menu.requestLOPD, menu.menuDiet, menu.dietPosition, menu.dietDay ?: day)
        }.also { if (it is Result.Success) days[day] = it.value }
    }

    /**
     * The intake goes both in the URL and in the body, with the day; the cache is left as it is.
     */
    suspend fun changeIntake(intake: Int, day: String): Result<Intake> = dietCall { token ->
        dietApi.changeIntake(url(R.string.endpoint_diet_intake, intake), token, ChangeIntake(intake, day)).await()
    }

    /** fromCache: the intake is one of the last menus fetched; a validation outdates them. */
    suspend fun validateIntake(intake: Int, strict: Boolean, fromCache: Boolean): Result<Unit> = dietCall { token ->
        checked(dietApi.validateIntake(url(R.string.endpoint_diet_intake_validate, intake), token, ValidateIntake(intake, strict)).await())
    }.also { if (it is Result.Success && fromCache) days.clear() }

    suspend fun generateDiet(diet: GenerateDiet): Result<ResponseGenerateDiet> = dietCall { token ->
        dietApi.generateDiet(url(R.string.endpoint_diet_generate), token, diet).await()
    }.also { days.clear() }

    suspend fun activateDiet(idDiet: Int): Result<Unit> = dietCall { token ->
        checked(dietApi.activateDiet(url(R.string.endpoint_diet_activate, idDiet), token).await())
    }.also { days.clear() }

    suspend fun acceptLopd(): Result<LopdAccepted> = dietCall { token ->
        dietApi.acceptLopd(url(R.string.endpoint_diet_lopd), token).await()
    }.also { days.clear() }

    /**
     * For calls with no body to return: a non-2xx status becomes an HttpException, which dietCall
     * turns into a Failure with the server's ErrorData.
     */
    private fun checked(response: Response<Unit>) {
        if (!response.isSuccessful) throw HttpException(response)
    }

    private suspend fun <T> dietCall(request: suspend (token: String) -> T): Result<T> {
        // No stored token gives a Failure without any request, as in sessionCall.
        val token = AuthStore(context).token ?: return Result.Failure(null, IllegalStateException("No session"))
        return try {
            Result.Success(request(token))
        } catch (e: HttpException) {
            val error = try {
                // The first error of an ErrorArray body. A missing body or unparseable JSON ends
                // in the catch and gives null, so the Failure then carries only the exception.
                Gson().fromJson(e.response()?.errorBody()?.string(), ErrorArray::class.java).errors.firstOrNull()
            } catch (parse: Exception) {
                null
            }
            Result.Failure(error, e)
        } catch (e: Exception) {
            // Network and other errors carry no ErrorData.
            Result.Failure(null, e)
        }
    }
}
