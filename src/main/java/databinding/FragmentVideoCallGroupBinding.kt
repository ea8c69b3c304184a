/*
 * Inflates the group video call screen and resolves three Twilio VideoView surfaces, the container
 * of the third, the participant list and three call buttons once. Assigning primaryColor tints the
 * three buttons' backgrounds, and nothing else in the binding reacts to it.
 */
package databinding

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R
import com.twilio.video.VideoView

/** The binding of fragment_video_call_group: three video views, the participant list and the call's buttons. */
class FragmentVideoCallGroupBinding private constructor(
    private val rootView: FrameLayout,
    val videoView: VideoView,
    val videoView2: VideoView,
    val videoView3: VideoView,
    val videoContainer3: FrameLayout,
    val recyclerView: RecyclerView,
    val micBtn: ImageButton,
    val telecamBtn: ImageButton,
    val memberIconBtn: ImageButton,
) : ViewBinding {

    /** The center's colour: the rim of the call's buttons. */
    var primaryColor: Int = 0
        set(value) {
            field = value
            val rim = ColorStateList.valueOf(value)
            // One ColorStateList is shared by the three buttons; assigning 0 makes their
            // backgrounds transparent.
            listOf(micBtn, telecamBtn, memberIconBtn).forEach { it.backgroundTintList = rim }
        }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentVideoCallGroupBinding {
            // The cast throws ClassCastException unless the root is a FrameLayout; with no parent,
            // the root's layout_ attributes are dropped.
            val root = inflater.inflate(R.layout.fragment_video_call_group, null, false) as FrameLayout
            return FragmentVideoCallGroupBinding(
                root, root.findViewById(R.id.video_view), root.findViewById(R.id.video_view2),
                root.findViewById(R.id.video_view3), root.findViewById(R.id.video_container3),
                root.findViewById(R.id.recycler_view), root.findViewById(R.id.mic_btn),
                root.findViewById(R.id.telecam_btn), root.findViewById(R.id.member_icon_btn)
            )
        }
    }
}
