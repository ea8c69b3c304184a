/*
 * Runs account deletion for DeleteAccountViewModel: the delete request goes out on the IO
 * dispatcher, and only a successful result triggers local cleanup and posts true to
 * deleteAccountResult, while a failure posts false.
 */
package settings.viewmodel

import result.Result
import ri.FitnessIntegration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteAccountLambda(private val viewModel: DeleteAccountViewModel) {
    suspend operator fun invoke() {
        val deleteAccountResult =
            withContext(Dispatchers.IO) { viewModel.deleteAccountRepository.deleteAccount() }
        if (deleteAccountResult is Result.Success) {
            /** Limpiar Base de Datos */
            viewModel.logoutRepository.clearLocalData()
            /** Revocar Permisos de Google Fit */
            FitnessIntegration.disconnect(viewModel.logoutRepository.context)
            /** Eliminar Token de Sesion de la Base de Datos */
            try {
                // Wrapped so that an error here still lets settings be cleared and true be posted.
                viewModel.logoutRepository.clearSession()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            /** Eliminar DatosConfiguracion*/
            viewModel.settingsRepository.clearSettings()
            viewModel.deleteAccountResult.value = true
        } else if (deleteAccountResult is Result.Failure) {
            // Nothing local is cleared on failure, so stored data stays as it was.
            viewModel.deleteAccountResult.value = false
        }
    }
}
