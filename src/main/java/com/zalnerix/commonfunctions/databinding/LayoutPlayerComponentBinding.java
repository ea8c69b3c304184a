/*
 * Binds the five views of layout_player_component: the video player, a preview frame with its
 * image and play icon, and a web view. inflate builds the layout and calls bind, which looks each
 * view up in a fixed order and throws on the first one that is missing.
 */
package com.zalnerix.commonfunctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.proyecto.gymbody.tgcustom.R;

/**
 * The views of the exercise player: the video view, the preview frame with its image and play
 * icon, and the web view for image links. inflate throws if any of them is absent.
 */
public final class LayoutPlayerComponentBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final PlayerView exoPlayerViewWorkoutDetails;

    public final FrameLayout framePreviewWorkoutDetails;

    public final AppCompatImageView imageViewPreviewWorkoutDetails;

    public final AppCompatImageView ivPlayPreview;

    public final WebView webviewPlayerVideo;

    private LayoutPlayerComponentBinding(FrameLayout rootView, PlayerView exoPlayerViewWorkoutDetails,
            FrameLayout framePreviewWorkoutDetails, AppCompatImageView imageViewPreviewWorkoutDetails,
            AppCompatImageView ivPlayPreview, WebView webviewPlayerVideo) {
        this.rootView = rootView;
        this.exoPlayerViewWorkoutDetails = exoPlayerViewWorkoutDetails;
        this.framePreviewWorkoutDetails = framePreviewWorkoutDetails;
        this.imageViewPreviewWorkoutDetails = imageViewPreviewWorkoutDetails;
        this.ivPlayPreview = ivPlayPreview;
        this.webviewPlayerVideo = webviewPlayerVideo;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutPlayerComponentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated with the parent but not attached, so it still gets the parent's
        // layout params. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.layout_player_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutPlayerComponentBinding bind(View root) {
        // id always holds the view being looked up, so the exception names the first missing one.
        int id = R.id.exo_player_view_workout_details;
        // findChildViewById is generic, so a view found under this id but of another type fails
        // with ClassCastException at this assignment, rather than reaching the missing-view
        // message.
        PlayerView playerView = ViewBindings.findChildViewById(root, id);
        if (playerView != null) {
            id = R.id.frame_preview_workout_details;
            FrameLayout frame = ViewBindings.findChildViewById(root, id);
            if (frame != null) {
                id = R.id.image_view_preview_workout_details;
                AppCompatImageView preview = ViewBindings.findChildViewById(root, id);
                if (preview != null) {
                    id = R.id.iv_play_preview;
                    AppCompatImageView play = ViewBindings.findChildViewById(root, id);
                    if (play != null) {
                        id = R.id.webview_player_video;
                        WebView webView = ViewBindings.findChildViewById(root, id);
                        if (webView != null) {
                            // This is reached only when all five lookups succeed, and the root
                            // itself must be a FrameLayout.
                            return new LayoutPlayerComponentBinding((FrameLayout) root, playerView,
                                    frame, preview, play, webView);
                        }
                    }
                }
            }
        }
        // This is reached when any lookup returns null. For example, if the player and frame are
        // found but the preview image is not, the message names image_view_preview_workout_details
        // and the views after it are never looked up.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
