package alrelia.ui

import com.zalnerix.common.entities.api.Video
import results.ResultsViewModel

class ValidateVideoAction(
    private val viewModel: ResultsViewModel,
    private val video: Video,
) : () -> Unit {
    /**
     * Sends only idVideo to the view model for validation.
     */
    override operator fun invoke() {
        viewModel.validateVideo(video.idVideo)
    }
}
