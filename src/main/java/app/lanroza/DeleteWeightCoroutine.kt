/*
 * Deletes one weight entry through the view model's repository inside withContext, then calls
 * onSuccess on a success result. Any other result replaces the view model's whole state with a
 * delete-error state.
 */
package app.lanroza

import kotlinx.coroutines.p0_2
import kotlinx.coroutines.withContext
import result.Result

suspend fun deleteWeightCoroutine(
    onSuccess:()->Unit,
    viewModel: LanroZaDetailsViewModel,
    markerId:String
){
    val listener = withContext(p0_2.c){
        viewModel.healthTestRepository.deleteWeight(markerId)
    }

    when(listener){
        is Result.Success -> {
            onSuccess.invoke()
        }

        else -> {
            viewModel.uiStateFlowSource.value = LanroZaDetailsViewModel.LanroZaUiState(showErrorDelete = true)
        }
    }
}
