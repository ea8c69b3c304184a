package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import databinding.FragmentNotificationNoticesSettingsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.viewmodel.NotificationNoticesSettingsViewModel

/**
 * Notification toggles. The anniversary switch saves locally and schedules work. The marketing
 * switch goes through the view model, which can flip it back through the observers.
 */
class NotificationNoticesSettingsFragment : Fragment() {
    private lateinit var binding: FragmentNotificationNoticesSettingsBinding
    private val viewModel: NotificationNoticesSettingsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentNotificationNoticesSettingsBinding.inflate(layoutInflater).apply {
            user = viewModel.userRepository.currentUser.get()
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Both observers are registered with the fragment as owner, not the view, so they must be
        // removed here or they outlive the binding.
        viewModel.state.removeObserver(stateObserver)
        viewModel.event.removeObserver(eventObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            toolbar.toolbarBinding.backButton.setOnClickListener {
                activity?.onBackPressed()
            }

            viewModel.state.observe(this@NotificationNoticesSettingsFragment, stateObserver)

            viewModel.event.observe(this@NotificationNoticesSettingsFragment, eventObserver)

            // Initial values are applied before the listeners are attached, so restoring them
            // saves nothing and schedules nothing. Missing keys read as off.
            switchAnniversary.isChecked = viewModel.anniversaryPreferences.storage.let {
                it.preferences.getBoolean(it.anniversaryNotificationKey, false)
            }
            switchMarketing.isChecked = viewModel.marketingPreferences.storage.let {
                it.preferences.getBoolean(it.marketingNotificationKey, false)
            }

            // The preference is always saved. Scheduling or cancelling is skipped if the fragment
            // has no context.
            switchAnniversary.setOnCheckedChangeListener { _, isChecked ->
                viewModel.anniversaryPreferences.saveIsEnableAnniversaryNotification(isChecked)
                context?.let { contextLet ->
                    if (isChecked)
                        ScheduleBirthdayNotification.startBirthdayNotification(
                            contextLet
                        )
                    else ScheduleBirthdayNotification.cancelBirthdayNotification(
                        contextLet
                    )
                }
            }

            switchMarketing.setOnCheckedChangeListener { _, isChecked ->
                viewModel.marketingPreferences.setEnableNotificationMarketing(isChecked)
            }
        }
    }

    /**
     * Each of these events flips the marketing switch. Flipping fires the listener again, so
     * setEnableNotificationMarketing runs with the flipped value.
     */
    private val eventObserver = Observer<NotificationNoticesSettingsViewModel.Event> {
        when (it) {
            NotificationNoticesSettingsViewModel.Event.AUTO_STRENGTH_LEVEL -> {
                binding.switchMarketing.isChecked = !binding.switchMarketing.isChecked
            }

            NotificationNoticesSettingsViewModel.Event.ERROR -> {
                binding.switchMarketing.isChecked = !binding.switchMarketing.isChecked
            }
        }
    }

    /**
     * Both permission states flip the marketing switch the same way. Every other state leaves the
     * UI unchanged.
     */
    private val stateObserver = Observer<NotificationNoticesSettingsViewModel.State> {
        when (it) {
            NotificationNoticesSettingsViewModel.State.VALID_PERMISSION -> {
                binding.switchMarketing.isChecked = !binding.switchMarketing.isChecked
            }

            NotificationNoticesSettingsViewModel.State.NO_ALLOWED_PERMISSION -> {
                binding.switchMarketing.isChecked = !binding.switchMarketing.isChecked
            }

            else -> {
                //nothing
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
