/*
 * Loads the center list for CentersViewModel and reports the outcome through its state: a loading
 * state first, then either the list together with the stored center as the selection, or a request
 * error. On success, the view model's centersList and selectedCenter are written before the final
 * state, so the fields and the state agree.
 */
package app.centers

import com.zalnerix.common.entities.api.CentersData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result

class GetCentersCoroutine(private val viewModel: CentersViewModel) {
    suspend operator fun invoke(){
        viewModel.state.value = CentersViewModel.State(loading = true)

        // The fetch runs on Dispatchers.IO, and the state writes after it stay on the caller's
        // context. On Result.Failure, only requestError is set, and centersList and selectedCenter
        // keep whatever values they held before.
        when(val resultGetCenters = withContext(Dispatchers.IO) { viewModel.centersRepository.getCenters() }){
            is Result.Success ->{
                viewModel.centersList = resultGetCenters.value
                // The selected center is read from the stored preferences
                val centerPreferences = viewModel.centersRepository.centerPreferences
                // The selection is built from preferences rather than looked up in the fetched
                // list, so it may name a center that the list does not contain.
                viewModel.selectedCenter = CentersData(
                    id = centerPreferences.getCenterId().toInt(),
                    name = centerPreferences.getCenterName(),
                    urlImage = centerPreferences.preferences.getString(centerPreferences.centerImageKey, "") ?: ""
                )
                viewModel.state.value =
                    CentersViewModel.State(listCenters = viewModel.centersList, cencterSelected = viewModel.selectedCenter)
            }
            is Result.Failure -> viewModel.state.value = CentersViewModel.State(requestError = true)
        }
    }
}
