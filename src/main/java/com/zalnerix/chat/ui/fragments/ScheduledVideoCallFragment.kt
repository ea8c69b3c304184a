package com.zalnerix.chat.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.chat.videocall.ScheduledVideoCallViewModel
import app.util.AppUtils
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.chat.ui.activities.VideoCallActivity
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import videocall.CancelVideoCallClickListener
import java.util.TimeZone

/**
 * scheduled_video_call_graph's start: a video call booked in the diary ("bookingAction", its
 * idScheduleService the meeting). Shows the professional and the date from the call's access data,
 * joins its room once the platform opens it, and cancels it for the reason written (the cancel
 * button asks first).
 */
class ScheduledVideoCallFragment : Fragment(R.layout.fragment_scheduled_video_call) {
    private val viewModel: ScheduledVideoCallViewModel by viewModel()

    private val videoCallId: String
        get() = requireArguments().apply { classLoader = BookingAction::class.java.classLoader }
            .getParcelable<BookingAction>("bookingAction")?.idScheduleService.orEmpty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val join = view.findViewById<Button>(R.id.btn_join_video_call)
        viewModel.videoCallDataAccess.observe(viewLifecycleOwner) { access ->
            view.findViewById<TextView>(R.id.tv_scheduled_call_professional).text = access?.professional
            view.findViewById<TextView>(R.id.tv_scheduled_call_date).text =
                access?.date?.let { AppUtils.defaultInstance.formatDateInstance(it, "dd/MM/yyyy HH:mm", TimeZone.getDefault()) }
            join.isEnabled = access?.available == true
            join.setOnClickListener {
                startActivity(Intent(requireContext(), VideoCallActivity::class.java).putExtra("isOneToOne", true)
                    .putExtra("roomId", access?.roomId).putExtra("roomToken", access?.token))
            }
        }
        // set by the cancel: true once the platform took it
        viewModel.videoCallAvailable.observe(viewLifecycleOwner) { cancelled ->
            if (cancelled) requireActivity().finish()
            else Toast.makeText(requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
        }
        view.findViewById<View>(R.id.btn_cancel_video_call).setOnClickListener(CancelVideoCallClickListener(this))
        viewModel.getVideoCallServiceData(videoCallId)
    }

    /** The cancel question's "yes" (videocall.CancelListener): the call is cancelled for the reason written. */
    fun cancelVideoCall() =
        viewModel.cancelVideoCall(videoCallId, requireView().findViewById<EditText>(R.id.et_cancel_reason).text.toString())
}
