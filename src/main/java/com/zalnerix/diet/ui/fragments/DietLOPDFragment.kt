/*
 * A diet-data consent screen: it shows terms text with a link, asks for today's diet as soon as
 * the view exists, and sends acceptance through lopdViewModel. Two LiveData observers drive the
 * flow. The diet state decides whether to leave, open the diet form or open today's diet, while
 * the consent state shows a toast on error or an info dialog on success. The observers are
 * attached with the view lifecycle in onViewCreated, after navController is set, and are removed
 * in onDestroyView.
 */
package com.zalnerix.diet.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.proyecto.gymbody.tgcustom.R
import databinding.FragmentDietLopdBinding
import app.diet.DietTodayViewModel
import diettoday.ParQState
import dietviewmodel.DataError
import dietviewmodel.DietState
import diet.viewmodel.DietViewModel
import app.ui.listeners.InfoDialogFragment
import navargs.LopdArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import textlinks.setClickableTermsText

class DietLOPDFragment : Fragment() {
    private val args: LopdArgs by navArgs()
    val lopdViewModel
        by viewModel<DietTodayViewModel>()
    private val dietViewModel
        by viewModel<DietViewModel>()
    /**
     * Assigned in onViewCreated; both observers and the back button navigate through it.
     */
    private lateinit var navController: NavController
    /**
     * Set in onCreateView and read in onViewCreated, so it is valid only between view creation and
     * destruction.
     */
    private lateinit var binding: FragmentDietLopdBinding

    /**
     * The disabled-center error shows the message and leaves this screen; a member who consented
     * and has no diet (6004) goes on to the diet form, whose back comes here to ask for the day
     * again. Any other error or state is ignored here.
     */
    private val dietObserver = Observer<DietState?> { state ->
        when (state) {
            is DietState.Error -> {
                if (state.dataError == DataError.DISABLED_CENTER_DIET_CREATE) {
                    Toast.makeText(requireContext(), state.dataError.value(), Toast.LENGTH_LONG).show()
                    navController.navigateUp()
                } else if (state.dataError == DataError.NO_DIET) {
                    // The state is reset before leaving because LiveData gives a re-attached
                    // observer its latest value, and the observer is attached again when this view
                    // is recreated on return.
                    dietViewModel.onResetState()
                    navController.navigate(DietLOPDFragmentDirections.actionLopdDietFragmentToGenerateDietFragment())
                }
            }
            is DietState.Success -> {
                // Only a success with addNewDiet moves on; any other success leaves the screen as
                // it is.
                if (state.success.addNewDiet) {
                    dietViewModel.onResetState()
                    navController.navigate(DietLOPDFragmentDirections.actionLopdDietFragmentToDietTodayFragment())
                }
            }
            else -> { }
        }
    }

    /**
     * Consent errors only show their message and keep the screen open. Success opens the info
     * dialog, and its OK button closes the activity. Other states are ignored.
     */
    private val lopdObserver = Observer<ParQState> { state ->
        when (state) {
            is ParQState.Error -> {
                Toast.makeText(requireContext(), state.dataError.value(), Toast.LENGTH_LONG).show()
            }
            is ParQState.Success -> {
                showInfoDialog(
                    getString(R.string.txt_terms_conditions_success),
                    state.success.message
                )
            }
            else -> { }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without a parent. The center's primary and secondary colors are
        // handed to the layout as binding variables.
        binding = FragmentDietLopdBinding.inflate(layoutInflater).apply {
            themeColor = lopdViewModel.settingsRepository.colors.primaryColorInt()
            accentColor = lopdViewModel.settingsRepository.colors.secondaryColorInt()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dietViewModel.dietState.removeObserver(dietObserver)
        lopdViewModel.lopdData.removeObserver(lopdObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        dietViewModel.dietState.observe(viewLifecycleOwner, dietObserver)
        lopdViewModel.lopdData.observe(viewLifecycleOwner, lopdObserver)
        // A member who gave the consent already gets today's diet (DietState.Success moves on to it).
        dietViewModel.getMemberDietDay(java.time.LocalDate.now().toString())
        // The terms text gets a clickable link to the center's public diet-consent URL from
        // settings, drawn in the primary color.
        binding.tvDietLopdText.setClickableTermsText(
            R.string.txt_terms_conditions_message_diet,
            dietViewModel.settings.getSettingsData().centerSetting.publicLOPDDietUrl,
            lopdViewModel.settingsRepository.colors.primaryColorInt()
        )
        binding.headerLayout.headerDoubleTextBinding.title.text = getString(R.string.txt_before_continue)
        binding.headerLayout.headerDoubleTextBinding.subtitle.text = getString(R.string.txt_you_must_accept_lopd)
        // The result of acceptLopd arrives asynchronously through lopdObserver.
        binding.acceptButton.setOnClickListener { lopdViewModel.acceptLopd() }

        // Declining finishes the whole activity, not just this screen.
        binding.declineButton.setOnClickListener { activity?.finish() }
        binding.toolbarLayout.toolbarBinding.backButton.setOnClickListener {
            navController.navigateUp()
        }
    }

    /**
     * A null title becomes an empty string, but message must be non-null because of the !! below.
     * Both buttons except OK get empty labels.
     */
    fun showInfoDialog(title: String?, message: String?) {
        val data = InfoDialogFragment.InfoData(
            title ?: "", "",
            message!!, "",
            getString(R.string.txt_ok), "",
            InfoDialogFragment.InfoListener {
                    // Confirming the success dialog closes the activity instead of returning to
                    // this screen.
                    activity?.finish()
            }
        )
        val newFragment = InfoDialogFragment()
        newFragment.data = data
        newFragment.primaryColor = lopdViewModel.settingsRepository.colors.primaryColorInt()
        newFragment.secondaryColor = lopdViewModel.settingsRepository.colors.secondaryColorInt()

        // Shown on the parent fragment manager under a fixed tag.
        newFragment.show(parentFragmentManager, "INFO_PERMISSION_DIALOG")
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
