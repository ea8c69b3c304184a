/*
 * Click action for the video preview. With a non-null URL it calls openUrl with the theme's
 * primary colour. Only when that returns true does it enable validation, keeping the current
 * validated flag.
 */
package alrelia.ui

import android.content.Context
import com.zalnerix.common.entities.api.Video
import dalvotix.DalvoTixDetailsViewModel
import utils.openUrl

class OpenVideoUrlAction(
    private val context: Context,
    private val video: Video,
    private val viewModel: DalvoTixDetailsViewModel,
) : () -> Unit {
    override operator fun invoke() {
        video.url?.let { url ->
            if (openUrl(viewModel.settingsRepository.theme.primaryColor(), context, url)) {
                viewModel.setIsEnableValidateAlreLia(true, viewModel.uiState.value.second.validated)
            }
        }
    }
}
