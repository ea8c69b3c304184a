/*
 * Filters the country codes by case-insensitive substring match on name and republishes the picker
 * state.
 */
package app.centers

import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateFilterListCoroutine(
    private val viewModel: SelectDialToPhoneNumberViewModel,
    private val query: String,
    private val countriesList: List<CountryPhoneCode>,
) {
    suspend operator fun invoke() {
        viewModel.countriesList = withContext(Dispatchers.IO) {
            // A blank query stores null, which updateState turns into an empty list. For example,
            // "  " shows no countries, while "spa" keeps any name that contains "Spa".
            if (query.isBlank()) null
            else countriesList.filter { it.name.contains(query, ignoreCase = true) }
        }
        viewModel.updateState()
    }
}
