/*
 * Shows a group video call, rendering the first video track of up to three remote participants
 * into three fixed video views. The fragment drives the view model through its lifecycle: init on
 * create, attach on resume, stop on pause and release on destroy, with the room loaded once the
 * view exists. The view model's LiveData streams flow into four observers: the participant list
 * adds video sinks, participant events remove them, a disconnected room clears the list, and any
 * error finishes the host activity.
 */
package com.zalnerix.chat.ui.fragments

import adapter.VideoCallAdapter
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import args.VideoCallGroupFragmentArgs
import com.twilio.video.RemoteParticipant
import databinding.FragmentVideoCallGroupBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.VideoCallViewModel

class VideoCallGroupFragment : Fragment() {

    private val viewModel: VideoCallViewModel by viewModel()
    private val navArgs: VideoCallGroupFragmentArgs by navArgs()
    /**
     * Assigned in onCreateView, so any use before the view is inflated throws.
     */
    private lateinit var binding: FragmentVideoCallGroupBinding
    private var adapter: VideoCallAdapter? = null

    /**
     * Each observer is kept in a field so that onDestroy can remove the same instance it
     * registered.
     */
    private val observerRoomEvents = Observer<Boolean> { isConnected ->
        if (!isConnected) clearParticipantList()
    }

    private val observerParticipantEvents = Observer<List<RemoteParticipant>> { participants ->
        removeRemoteVideoSinks(participants)
    }

    private val observerRemoteParticipants = Observer<List<RemoteParticipant>> { participants ->
        addRemoteVideoSinks(participants)
    }

    /**
     * The error text is ignored: any error string ends the call by finishing the whole activity.
     */
    private val observerErrorEvents = Observer<String> { requireActivity().finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once for each fragment instance, before any view exists, unlike onViewCreated,
        // which can run again when the view is recreated.
        viewModel.init()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoCallGroupBinding.inflate(inflater)
        // The same palette colour is also applied as the tint of the three buttons in
        // onViewCreated.
        binding.primaryColor = viewModel.style.palette.primaryColor
        return binding.root
    }

    override fun onDestroy() {
        // The view model is released before the observers are detached.
        viewModel.release()
        viewModel.remoteParticipants.removeObserver(observerRemoteParticipants)
        viewModel.participantEvents.removeObserver(observerParticipantEvents)
        viewModel.roomEvents.removeObserver(observerRoomEvents)
        viewModel.errorEvents.removeObserver(observerErrorEvents)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Paired with attach in onResume, so the call is stopped and re-attached each time the
        // fragment leaves and returns to the foreground.
        viewModel.stop()
    }

    override fun onResume() {
        super.onResume()
        viewModel.attach(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so updates arrive only while the view, and therefore
        // binding, exists.
        viewModel.remoteParticipants.observe(viewLifecycleOwner, observerRemoteParticipants)
        viewModel.participantEvents.observe(viewLifecycleOwner, observerParticipantEvents)
        viewModel.roomEvents.observe(viewLifecycleOwner, observerRoomEvents)
        viewModel.errorEvents.observe(viewLifecycleOwner, observerErrorEvents)
        binding.telecamBtn.imageTintList =
            ColorStateList.valueOf(viewModel.style.palette.primaryColor)
        binding.micBtn.imageTintList =
            ColorStateList.valueOf(viewModel.style.palette.primaryColor)
        binding.memberIconBtn.imageTintList =
            ColorStateList.valueOf(viewModel.style.palette.primaryColor)
        binding.micBtn.setOnClickListener { viewModel.toggleMic() }
        // The camera-named button ends the call by finishing the activity, while the member-icon
        // button switches the camera.
        binding.telecamBtn.setOnClickListener { requireActivity().finish() }
        binding.memberIconBtn.setOnClickListener { viewModel.switchCamera(requireContext()) }
        // The room id comes from the navigation arguments, and the observers are already
        // registered when loading begins.
        viewModel.loadRoom(requireContext(), navArgs.roomId)
    }

    /**
     * This drops the list's adapter and layout manager and hides it; the three video views are
     * left as they are.
     */
    private fun clearParticipantList() {
        adapter = null
        binding.recyclerView.adapter = null
        binding.recyclerView.layoutManager = null
        binding.recyclerView.visibility = View.GONE
    }

    // The first three remote participants are shown in the three video views.
    private fun addRemoteVideoSinks(newParticipants: List<RemoteParticipant>) {
        // The list position picks the view: with four participants, indices 0 to 2 fill the three
        // views and index 3 matches no branch, so it is skipped.
        for (newParticipant in newParticipants.withIndex()) {
            when (newParticipant.index) {
                // A participant with no remote video track, or a track not yet subscribed, yields
                // null here and nothing is added.
                0 -> newParticipant.value.remoteVideoTracks.firstOrNull()
                    ?.remoteVideoTrack?.addSink(
                        binding.videoView
                    )
                1 -> newParticipant.value.remoteVideoTracks.firstOrNull()
                    ?.remoteVideoTrack?.addSink(
                        binding.videoView2
                    )
                2 -> {
                    newParticipant.value.remoteVideoTracks.firstOrNull()?.remoteVideoTrack?.addSink(
                        binding.videoView3
                    )
                    // The third container is shown only when a third participant is present.
                    binding.videoContainer3.isVisible = true
                }
            }
        }
    }

    /**
     * Mirrors addRemoteVideoSinks by position in the event list, detaching sinks from the same
     * three views.
     */
    private fun removeRemoteVideoSinks(newParticipants : List<RemoteParticipant>){
        for (newParticipant in newParticipants.withIndex()) {
            when (newParticipant.index) {
                0 -> newParticipant.value.remoteVideoTracks.firstOrNull()
                    ?.remoteVideoTrack?.removeSink(
                        binding.videoView
                    )
                1 -> newParticipant.value.remoteVideoTracks.firstOrNull()
                    ?.remoteVideoTrack?.removeSink(
                        binding.videoView2
                    )
                2 -> {
                    newParticipant.value.remoteVideoTracks.firstOrNull()?.remoteVideoTrack?.removeSink(
                        binding.videoView3
                    )
                    // Hides the third container again once a third-position participant's sink is
                    // removed.
                    binding.videoContainer3.isGone = true
                }
            }
        }
    }
}
