/*
 * Action for the enabled validate button. It asks the view model to mark this video validated by
 * its id.
 */
package alrelia.ui

import com.zalnerix.common.entities.api.Video
import dalvotix.DalvoTixDetailsViewModel

class ValidateVideoAction(
    private val viewModel: DalvoTixDetailsViewModel,
    private val video: Video,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.setAlreLiaValidated(video.idVideo)
    }
}
