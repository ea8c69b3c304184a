/*
 * Shows the legal terms in a pager and requires the user to accept them before moving on to the
 * privacy policies step. Data goes through the view model in a loop: the fragment sets linkTerms
 * to the center's public URL from settings, the link observer asks the view model to load HTML for
 * it, and the resulting list of strings is handed to the pager adapter. Meanwhile isLoading
 * toggles a loading view. The adapter must exist before the observers fire, because the terms
 * observer uses it.
 */
package com.zalnerix.login.fragment

import adapter.TermsConditionsPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.proyecto.gymbody.tgcustom.R
import databinding.TermsConditionsBinding
import navigation.circularFindNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import login.viewmodel.jobs.TermsConditionsViewModel

class TermsConditionsFragment : Fragment() {

    lateinit var navigator: NavController

    private val viewModel by viewModel<TermsConditionsViewModel>()

    private lateinit var binding: TermsConditionsBinding
    private lateinit var pagerAdapter: TermsConditionsPagerAdapter


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        binding = TermsConditionsBinding.inflate(layoutInflater, container, false)

        binding.dataBaseHelper0 = viewModel.settingsRepository.colors.primaryColorInt()
        binding.dataSource = viewModel.settingsRepository.colors.secondaryColorInt()

        binding.clTermsContent.dataBaseHelper0 = viewModel.settingsRepository.colors.primaryColorInt()


        return binding.root

    }

    /**
     * Detaches the three observers before the view is torn down, so no callback reaches the
     * binding of a destroyed view.
     */
    override fun onDestroyView() {
        viewModel.isLoading.removeObserver(loadingObserver)
        viewModel.linkTerms.removeObserver(messageObserver)
        viewModel.listHTML.removeObserver(termsObserver)

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        navigator = view.circularFindNavController()

        pagerAdapter = TermsConditionsPagerAdapter(childFragmentManager, viewModel.settingsRepository.colors.primaryColorInt())
        binding.clTermsContent.vpTerms.adapter = pagerAdapter

        binding.clTermsContent.toolbar.toolbarBinding.headerToolbar.setOnClickListener {
            navigator.navigateUp()
        }

        binding.clTermsContent.headerDoubleText.headerDoubleTextBinding.headerTitle.text =
            getString(R.string.txt_now)
        binding.clTermsContent.headerDoubleText.headerDoubleTextBinding.headerComment.text =
            getString(R.string.txt_legal_roll)


        viewModel.linkTerms.observe(viewLifecycleOwner, messageObserver)
        viewModel.isLoading.observe(viewLifecycleOwner, loadingObserver)
        viewModel.listHTML.observe(viewLifecycleOwner, termsObserver)

        // Next follows the checkbox state, so unchecking disables it again.
        binding.clTermsContent.ckbAcceptLegalTerms.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.btnNext.isEnabled = isChecked
        }

        binding.btnNext.setOnClickListener {

            navigator.navigate(
                AuthenticationActivityDirections.actionGlobalPrivacyPoliciesFragmentSecundary()
            )

        }

        // Setting the link after the observers are attached starts the load chain through
        // messageObserver.
        viewModel.linkTerms.value = viewModel.settingsRepository.getCenterSettings().centerSetting.publicLOPDUrl

    }


    /**
     * Shows the loading view while loading is true and hides it otherwise.
     */
    val loadingObserver = androidx.lifecycle.Observer<Boolean> { isLoading ->

        binding.cvAction.visibility = if (isLoading) VISIBLE else GONE

    }

    val messageObserver = androidx.lifecycle.Observer<String> { link ->

        viewModel.loadHTML(link)

    }

    /**
     * Hands each new list of HTML strings to the pager adapter.
     */
    val termsObserver = androidx.lifecycle.Observer<List<String>> { listTerms ->

        pagerAdapter.setHTML(listTerms)

    }


}
