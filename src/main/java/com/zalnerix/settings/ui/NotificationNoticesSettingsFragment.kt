package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.proyecto.gymbody.tgcustom.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.databinding.SettingsNotificationsBinding
import settings.viewmodel.NotificationNoticesSettingsViewModel

/**
 * Notice toggles. The push/e-mail switch and the polls switch each go through the view model,
 * which sends the change to the platform; a refused change flips the switch back through the
 * observers.
 */
class NotificationNoticesSettingsFragment : Fragment() {
    private lateinit var binding: SettingsNotificationsBinding
    private val viewModel: NotificationNoticesSettingsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SettingsNotificationsBinding(null, inflater.inflate(R.layout.settings_notifications, container, false)).apply {
            setSwitchState(viewModel.settingsRepository.colors.primaryColorInt())
        }
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.successMessage.removeObserver(stateObserver)
        viewModel.errorMessage.removeObserver(eventObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            toolbarComponent.setOnClickListener {
                activity?.onBackPressed()
            }

            viewModel.successMessage.observe(viewLifecycleOwner, stateObserver)

            viewModel.errorMessage.observe(viewLifecycleOwner, eventObserver)

            showStoredValues()
            // The platform's values replace the stored ones once they arrive.
            viewModel.loadNotices()
        }
    }

    /**
     * Initial values are applied before the listeners are attached, so restoring them sends
     * nothing. Missing keys read as off.
     */
    private fun showStoredValues() = binding.run {
        notificationSwitch.setOnCheckedChangeListener(null)
        secondarySwitch.setOnCheckedChangeListener(null)
        notificationSwitch.isChecked = viewModel.notificationNoticesSettingsRepository.preferences.let {
            it.sharedPreferences.getBoolean(it.notificationsKey, false)
        }
        secondarySwitch.isChecked = viewModel.pollsRepository.preferences.let {
            it.sharedPreferences.getBoolean(it.pollsKey, false)
        }

        notificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.changeNotifications(isChecked)
        }

        secondarySwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.changePolls(isChecked)
        }
    }

    /**
     * A refused change leaves the stored value as it was, so showing the stored values flips the
     * switch back.
     */
    private val eventObserver = Observer<String> {
        Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
        showStoredValues()
    }

    private val stateObserver = Observer<String> {
        showStoredValues()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
