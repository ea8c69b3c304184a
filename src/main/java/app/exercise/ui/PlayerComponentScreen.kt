/*
 * Embeds a PlayerExerciseComponent view in Compose and ties its playback to the lifecycle. A
 * lifecycle observer stores pause and destroy events as a PlayerLifecycleAction in state. The
 * AndroidView update block binds the preview and video once, then applies the latest stored
 * action. PlayerComponentFactory creates the view.
 */
package app.exercise.ui

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent
import kotlin.jvm.internal.Lambda

@Composable
fun PlayerExerciseContent(config: PlayerComponentConfig) {
    // Set to true after the first bind and never reset here, so it marks the view as configured.
    val playerPaused = remember { mutableStateOf(false) }
    val lifecycleAction = remember { mutableStateOf<PlayerLifecycleAction?>(null) }
    // Any event except ON_PAUSE or ON_DESTROY writes null, so an ON_RESUME after a pause clears
    // the PAUSE action.
    val lifecycleObserver: (Lifecycle.Event) -> Unit =
        remember(lifecycleAction) {
            { event ->
                val action = when (event) {
                    Lifecycle.Event.ON_PAUSE -> {
                        PlayerLifecycleAction.PAUSE
                    }

                    Lifecycle.Event.ON_DESTROY -> {
                        PlayerLifecycleAction.STOP
                    }

                    else -> {
                        null
                    }
                }
                lifecycleAction.value = action
            }
        }
    LifecycleEffect(lifecycleObserver)
    val modifier = Modifier.fillMaxWidth()
        .height(dimensionResource(R.dimen.size_video_workout))
    val update: (PlayerExerciseComponent) -> Unit = remember(playerPaused, config, lifecycleAction) {
        {
            val playerView = it
            // The player is configured only once, on the first update
            if (!playerPaused.value) {
                playerView.bindPreviewImage(config.image.url, config.image.hide)
                // The video is bound when url or hide has content; the preview container is hidden
                // only when both are null or blank.
                if (!(config.video.url.isNullOrBlank() && config.video.hide.isNullOrBlank())) {
                    playerView.bindVideo(config.video.url, config.video.hide)
                } else {
                    playerView.previewContainer.visibility = View.GONE
                }
                playerPaused.value = true
            }
            // Runs on every update. Because the block reads lifecycleAction.value, a change to
            // that state reruns it and applies PAUSE or STOP to the existing player.
            when (lifecycleAction.value) {
                PlayerLifecycleAction.PAUSE -> {
                    playerView.player.playWhenReady = false
                }

                PlayerLifecycleAction.STOP -> {
                    playerView.releasePlayer()
                }

                else -> Unit
            }
        }
    }
    AndroidView(factory = PlayerComponentFactory, modifier = modifier, update = update)
}

/**
 * Builds the view from the context alone, passing null as the second constructor argument.
 */
object PlayerComponentFactory : Lambda<PlayerExerciseComponent>(1), Function1<Context, PlayerExerciseComponent> {
    override fun invoke(context: Context): PlayerExerciseComponent {
        return PlayerExerciseComponent(context, null)
    }
}
