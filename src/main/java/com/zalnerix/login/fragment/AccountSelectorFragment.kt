/*
 * Lets the user pick one of the accounts held by RoutinesViewModel and continue with it.
 * AccountAdapter reports taps back through onAccountSelected, which stores the choice and enables
 * the continue button. A click on that button passes the choice to selectAccount. The view model
 * then answers on three LiveData streams: an account navigates to the dashboard, a loading flag
 * drives LoadingUtil, and a message appears in a Snackbar.
 */
package com.zalnerix.login.fragment

import accounts.AccountAdapter
import accounts.AccountSelectListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.google.android.material.snackbar.Snackbar
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.login.Account
import databinding.FragmentAccountSelectorBinding
import loading.LoadingUtil
import org.koin.androidx.viewmodel.ext.android.viewModel
import login.viewmodel.jobs.RoutinesViewModel

class AccountSelectorFragment : Fragment(), AccountSelectListener {

    private lateinit var binding: FragmentAccountSelectorBinding

    private val navController by lazy { findNavController() }
    private val viewModel: RoutinesViewModel by viewModel()
    /**
     * This is built lazily on first use, which is the first loading update after the view exists.
     */
    private val pagerAdapter by lazy {
        LoadingUtil(childFragmentManager, viewModel.settings.colors.primaryColorInt())
    }

    /**
     * This stays null until the user taps an account, and the continue button does nothing while
     * it is null.
     */
    private var account: Account? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentAccountSelectorBinding.inflate(layoutInflater, container, false).apply {
            colorPrimary = viewModel.settings.colors.primaryColorInt()
            colorSecondary = viewModel.settings.colors.secondaryColorInt()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With a null or empty list no adapter is set, so the cast below only runs once this check
        // has seen a non-null value.
        if (viewModel.accounts.value?.isNotEmpty() == true) {
            val accountAdapter =
                AccountAdapter(
                    (viewModel.accounts.value as List<Account>).toMutableList(),
                    this,
                    viewModel.settings.colors.primaryColorInt()
                )
            binding.rvAccounts.adapter = accountAdapter
        }
        binding.btnContinue.setOnClickListener {
            account?.let { viewModel.selectAccount(it) }
        }

        viewModel.account.observe(viewLifecycleOwner, getAccountObserver)
        viewModel.loading.observe(viewLifecycleOwner, getLoadingObserver)
        viewModel.uiEvent.observe(viewLifecycleOwner, getUiEventsObserver)

    }

    override fun onDestroyView() {
        viewModel.account.removeObserver(getAccountObserver)
        viewModel.loading.removeObserver(getLoadingObserver)
        viewModel.uiEvent.removeObserver(getUiEventsObserver)

        super.onDestroyView()
    }

    override fun onAccountSelected(account: Account) {
        this.account = account
        binding.btnContinue.isEnabled = true
    }

    /**
     * Goes to the dashboard with the account's center name, or an empty string when it is null,
     * and pops everything up to and including main_graph so that back does not return to these
     * screens.
     */
    private val getAccountObserver = Observer<Account> { result ->
        navController.navigate(
            R.id.navigation_dashboard,
            bundleOf("nameCenter" to (result.centerName ?: "")),
            navOptions { popUpTo(R.id.main_graph) { inclusive = true } }
        )
    }

    private val getLoadingObserver = Observer<Boolean> { loading ->
        pagerAdapter.setLoadingState(loading)
    }

    private val getUiEventsObserver = Observer<String> { message ->
        view?.let {
            Snackbar.make(it, message, Snackbar.LENGTH_LONG).show()
        }
    }
}
