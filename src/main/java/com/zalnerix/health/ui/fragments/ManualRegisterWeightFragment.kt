/*
 * Reads a weight from a text field, checks it, stamps it with the current UTC time and sends it
 * through the injected repository from a coroutine tied to the view. onViewCreated sets
 * weightLayout and wires the buttons, so it must run before saveWeight. A successful send finishes
 * the activity, and any other result shows a generic error toast.
 */
package com.zalnerix.health.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.health.WeightMeasurementData
import health.SendWeightMeasurementsRepository
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import result.Result
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A weighing typed by hand: its save button (ClickDispatcher case 10) sends the weight to the member's
 * weight history; the back arrow (app.clicks.ClickDispatcher case 11) closes the activity.
 */
class ManualRegisterWeightFragment : Fragment() {

    private val sendWeightMeasurementsRepository: SendWeightMeasurementsRepository by inject()

    private lateinit var weightLayout: TextInputLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_manual_register_weight, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        weightLayout = view.findViewById(R.id.til_manual_weight)
        view.findViewById<Button>(R.id.btn_save_manual_weight).setOnClickListener { saveWeight() }
        view.findViewById<View>(R.id.iv_back).setOnClickListener { activity?.finish() }
    }

    /** Sends the typed weight (kg, above 0) measured now; a field without such a weight shows its error and sends nothing. */
    fun saveWeight() {
        // The comma becomes a dot, so "72,5" parses as 72.5. Empty text, "abc", "0" or "-3" all
        // end as null. With no edit text the string is "null", which does not parse either.
        val weight = weightLayout.editText?.text.toString().trim().replace(',', '.').toDoubleOrNull()?.takeIf { it > 0 }
        if (weight == null) {
            weightLayout.error = getString(R.string.txt_correct_weight_error)
            return
        }
        // Clears an error left by an earlier rejected attempt.
        weightLayout.error = null
        // The pattern has a literal Z and the formatter's zone is UTC, so the stamp matches it.
        // Locale.US keeps the digits ASCII whatever the device's locale.
        val measuredOn = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        // The coroutine is cancelled when the fragment's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the weight is filled in. The eight other measurement values are sent as 0.0,
            // followed by the timestamp.
            val result = sendWeightMeasurementsRepository.sendWeightMeasurements(
                WeightMeasurementData(weight, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, measuredOn)
            )
            // Only Result.Success closes the screen. Every other result keeps it open with a
            // toast.
            if (result is Result.Success) {
                activity?.finish()
            } else {
                Toast.makeText(requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
