/*
 * Shows the terms and privacy step of registration and submits the user's choices. The continue
 * button stays disabled until both checkboxes are ticked. Pressing it shows a loading overlay and
 * sends the register data from the navigation arguments to ProgressViewModel.frSignUpTerms.
 * stateLiveData then reports back, and the fragment moves to the loading step only when an event
 * carries content and the overlay check passes. The observer added in onViewCreated is removed
 * again in onDestroyView.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.register.Preference
import com.zalnerix.common.entities.api.register.Terms
import databinding.FragmentSignInTermsConditionsBinding
import loading.LoadingUtil
import org.koin.androidx.viewmodel.ext.android.viewModel
import signup.SignUpTermsConditionsFragmentArgs
import app.util.AppUtils
import login.viewmodel.jobs.ProgressViewModel

class SignUpTermsConditionsFragment : Fragment() {

    private lateinit var binding: FragmentSignInTermsConditionsBinding
    private val viewModel: ProgressViewModel by viewModel()
    private lateinit var viewBinding: NavController
    /**
     * These navigation arguments carry centerInfo and registerData. Both are used for the legal
     * link and for the submission.
     */
    private val centerInfoLazy by navArgs<SignUpTermsConditionsFragmentArgs>()
    /**
     * This stays null until onViewCreated creates it, and the safe calls below skip it until then.
     */
    private var pagerAdapter: LoadingUtil? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSignInTermsConditionsBinding.inflate(layoutInflater, container, false)
        binding.content.setTitleRes(viewModel.uiState.centerSelection.centerId())
        binding.title = viewModel.uiState.centerSelection.centerId()
        binding.subTitle = viewModel.uiState.centerSelection.centerName()
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.stateLiveData.removeObserver(stateObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding = view.findNavController()
        binding.content.toolbar.toolbarBinding.back.setOnClickListener { viewBinding.navigateUp() }
        binding.content.header.headerDoubleTextBinding.subtitle.text = getString(R.string.txt_now)
        binding.content.header.headerDoubleTextBinding.title.text =
            getString(R.string.txt_legal_roll)

        // Makes the terms message clickable, linking to the URL from centerInfo.getPublicLOPDUrl()
        // for the selected center.
        AppUtils.setClickableTermsText(
            binding.content.termsMessage,
            R.string.txt_terms_conditions_message_general,
            centerInfoLazy.centerInfo.getPublicLOPDUrl(),
            viewModel.uiState.centerSelection.centerId()
        )

        // The button is recomputed when either box changes, and is enabled only when both
        // boxes are checked.
        binding.content.termsCheck.setOnCheckedChangeListener { _, termsChecked ->
            val privacyOK = binding.content.privacyCheck.isChecked
            binding.continueButton.isEnabled = termsChecked && privacyOK
        }
        binding.content.privacyCheck.setOnCheckedChangeListener { _, privacyOK ->
            binding.continueButton.isEnabled = binding.content.termsCheck.isChecked && privacyOK
        }

        binding.continueButton.setOnClickListener {
            acceptTerms()
        }
        // The overlay is created here because it needs childFragmentManager and the center id,
        // which are ready only once the view exists.
        pagerAdapter = LoadingUtil(
            childFragmentManager,
            viewModel.uiState.centerSelection.centerId()
        )

        viewModel.stateLiveData.observe(viewLifecycleOwner, stateObserver)
    }

    fun acceptTerms() {
        // The overlay is shown before the request, and stateObserver later checks it before
        // navigating.
        pagerAdapter?.show()

        val termsAcepted = binding.content.termsCheck.isChecked
        val privacyAccepted = binding.content.privacyCheck.isChecked
        // apply changes the registerData object held by the navigation arguments and passes that
        // same object on. The checkbox values therefore stay on it if this step runs again.
        viewModel.frSignUpTerms(
            centerInfoLazy.registerData.apply {
                terms = Terms(termsAcepted)
                preference = Preference(privacyAccepted)
            },
            centerInfoLazy.centerInfo
        )
    }

    /**
     * Navigation happens only when getContentIfNotHandled returns non-null, so an event that
     * yields null is ignored.
     */
    private val stateObserver = Observer<Event<Unit>> {
        it.getContentIfNotHandled()?.let {
            // When verifyViewPagerItem returns anything but true, or pagerAdapter is null, the
            // event is consumed and nothing else happens.
            if (pagerAdapter?.verifyViewPagerItem() == true) {
                viewBinding.safeNavigate(
                    SignUpTermsConditionsFragmentDirections
                        .actionSignUpTermsConditionsFragmentToSignUpLoadingFragment()
                )
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
