package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** The call screen's argument: the room, as VideoCallActivity's extras give it to video_call_graph. */
data class VideoCallGroupFragmentArgs(val roomId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoCallGroupFragmentArgs = VideoCallGroupFragmentArgs(
            bundle.getString("roomId")
                ?: throw IllegalArgumentException("Required argument \"roomId\" is missing and does not have an android:defaultValue")
        )
    }
}
