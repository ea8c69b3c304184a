package dietviewmodel

import androidx.annotation.StringRes
import com.proyecto.gymbody.tgcustom.R

/** How a diet request of the diet screens ended: its success, or the platform's refusal. */
sealed class DietState {
    class Success(val success: DietSuccess) : DietState()
    class Error(val dataError: DataError) : DietState()
}

/** addNewDiet: the request brought the member a diet to show (its day has menus). */
class DietSuccess(val addNewDiet: Boolean)

/** The platform's diet error codes, each with the message the screens show. */
enum class DataError(val code: Int, @StringRes private val message: Int) {
    NO_DIET(6004, R.string.txt_configure_your_diet),
    DISABLED_CENTER_DIET_CREATE(6005, R.string.txt_diet_disabled_center),
    LOPD_REQUIRED(6006, R.string.txt_you_must_accept_lopd),
    UNKNOWN(0, R.string.txt_diet_request_error);

    @StringRes
    fun value(): Int = message

    companion object {
        fun of(code: Int?): DataError = values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}
