/*
 * Logs the user out on the IO dispatcher for SettingsViewModel; only a successful logout clears
 * local data, disconnects the fitness integration, clears the session and settings, and then posts
 * true to signOffResult, while a failure posts false and clears nothing.
 */
package settings.viewmodel

import result.Result
import ri.FitnessIntegration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SignOffLambda(private val viewModel: SettingsViewModel) {
    suspend operator fun invoke() {
        val logout = withContext(Dispatchers.IO) { viewModel.logoutRepository.logout() }
        if (logout is Result.Success) {
            /** Limpiar Base de Datos */
            viewModel.logoutRepository.clearLocalData()
            /** Revocar Permisos de Google Fit */
            FitnessIntegration.disconnect(viewModel.logoutRepository.context)
            /** Eliminar Token de Sesion de la Base de Datos */
            try {
                // Caught so that an error while clearing the session does not skip clearSettings
                // or the result.
                viewModel.logoutRepository.clearSession()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            /** Eliminar DatosConfiguracion*/
            viewModel.settingsRepository.clearSettings()
            viewModel.signOffResult.value = true
        } else if (logout is Result.Failure) {
            viewModel.signOffResult.value = false
        }
    }
}
