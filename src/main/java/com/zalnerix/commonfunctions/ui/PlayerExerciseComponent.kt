/*
 * A custom FrameLayout that shows an exercise preview image and, when the preview is tapped,
 * either opens a URL in an embedded WebView or streams a video through one ExoPlayer instance.
 * Callers set the picture with bindPreviewImage and pick the tap behaviour with bindVideo, and
 * both act on the child views captured once in init. Video bytes are read through a single
 * SimpleCache held in the companion object, so every instance shares the same files under the app
 * cache directory. releasePlayer should be called when the view is discarded, because the player
 * cannot be used after release.
 */
package com.zalnerix.commonfunctions.ui

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.zalnerix.commonfunctions.databinding.LayoutPlayerComponentBinding

class PlayerExerciseComponent(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val player: ExoPlayer
    private val playerView: PlayerView
    val previewContainer: FrameLayout
    private val previewImage: AppCompatImageView
    private val playIcon: AppCompatImageView
    private val webView: WebView

    init {
        // Clears any children the FrameLayout already has, so the inflated layout ends up as its
        // only child.
        removeAllViews()

        // Inflated with no parent and without attaching, and the root is added by addView once the
        // child views have been captured.
        val binding = LayoutPlayerComponentBinding.inflate(LayoutInflater.from(context), null, false)

        playerView = binding.exoPlayerViewWorkoutDetails
        previewContainer = binding.framePreviewWorkoutDetails
        previewImage = binding.imageViewPreviewWorkoutDetails
        playIcon = binding.ivPlayPreview
        webView = binding.webviewPlayerVideo

        addView(binding.root)

        // One player per component; releasePlayer stops and releases it once the component is
        // discarded.
        player = SimpleExoPlayer.Builder(context).build()
    }

    /**
     * Picks one path. A non-null urlImage wins, and a tap opens that URL in the WebView. Otherwise
     * a non-null urlVideo sets up cached streaming that starts on a tap. If both are null, the
     * play icon and the player view are hidden. Example: bindVideo(null, null) gets null from the
     * first let and null from the video let, so it falls through to the last run.
     */
    fun bindVideo(urlImage: String?, urlVideo: String?) {
        urlImage?.let { imageUrl ->
            previewContainer.apply {
                setOnClickListener {
                    previewContainer.visibility = View.GONE
                    playIcon.visibility = View.GONE
                    previewImage.visibility = View.GONE
                    playerView.visibility = View.GONE
                    // The WebView takes the place of every other child, including the player view,
                    // so this path never plays video.
                    webView.apply {
                        loadUrl(imageUrl)
                        settings.loadWithOverviewMode = true
                        settings.useWideViewPort = true
                        visibility = View.VISIBLE
                    }

                }
            }
        } ?: run {
            urlVideo?.let { videoUrl ->
                playerView.player = player
                // Nothing plays yet, because the source is only set and prepared in the preview
                // click handler below.
                player.playWhenReady = true
                // Rewinds the current window to position 0 ms.
                player.seekTo(player.currentWindowIndex, 0L)
                // Hides the preview image and play icon only once playback really starts, so they
                // stay on screen while the video buffers.
                player.addListener(object : Player.Listener {
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        if (isPlaying) {
                            previewImage.visibility = View.GONE
                            playIcon.visibility = View.GONE
                        }
                    }
                })
                // Showing the player controls also hides the play icon, so the two never overlap.
                playerView.setControllerVisibilityListener(PlayerControlView.VisibilityListener { visibility ->
                    if (visibility == View.VISIBLE) {
                        playIcon.visibility = View.GONE
                    }
                })

                // Progressive source read through a shared on-disk cache
                if (simpleCache == null) {
                    // Created lazily by the first component that binds a video, and reused by
                    // later ones because the companion field is shared by all instances.
                    simpleCache = SimpleCache(
                        context.cacheDir,
                        NoOpCacheEvictor(),
                        ExoDatabaseProvider(context)
                    )
                }
                // Reads are served from the cache first and fall back to HTTP, with a fixed user
                // agent, for data not yet cached.
                val dataSourceFactory = CacheDataSource.Factory()
                    .setCache(simpleCache!!)
                    .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory().setUserAgent("android"))
                // Built on every bind, but handed to the player only when the preview is clicked.
                val source: MediaSource =
                    ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)))

                previewContainer.apply {
                    setOnClickListener {
                        // Each tap sets the source again and re-prepares the player.
                        player.setMediaSource(source)
                        player.prepare()
                        player.playWhenReady = true
                    }
                }
            }
        } ?: run {
            // Reached only when both urlImage and urlVideo are null.
            playIcon.visibility = View.GONE
            playerView.visibility = View.GONE
        }
    }

    /**
     * Uses the nofoto drawable only when both URLs are null or blank. Otherwise it loads urlImage
     * with a thumbnail request for urlThumbnail. Example: urlImage null and urlThumbnail "a.jpg"
     * gives true and false, which is false, so the else branch runs.
     */
    fun bindPreviewImage(urlImage: String?, urlThumbnail: String?) {
        val imageNoFotoId = com.proyecto.gymbody.tgcustom.R.drawable.nofoto
        val showNoFoto =
            (urlImage.isNullOrBlank()) and (urlThumbnail.isNullOrBlank())

        if (showNoFoto) {
            Glide.with(previewImage)
                .load(imageNoFotoId)
                .into(previewImage)
        } else {
            Glide.with(previewImage)
                .load(urlImage)
                .thumbnail(Glide.with(previewImage).load(urlThumbnail))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(previewImage)
        }
    }

    /**
     * Stops and then releases the player, after which it cannot be prepared again, so bindVideo
     * taps on this component would no longer play.
     */
    fun releasePlayer() {
        player.stop()
        player.release()
    }

    companion object {
        private const val INITIAL_POSITION = 0

        /**
         * Shared across instances. A SimpleCache locks its directory, so a second instance on
         * context.cacheDir would fail to open.
         */
        private var simpleCache: SimpleCache? = null
    }


}
