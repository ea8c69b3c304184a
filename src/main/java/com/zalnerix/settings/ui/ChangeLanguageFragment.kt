/*
 * Lists the available languages and applies the chosen one. onViewCreated registers four
 * observers, stores the NavController and starts getLanguages on the view model's scope while the
 * loading indicator shows. languageObserver builds a fresh adapter from the result and hides the
 * indicator. Save calls changeLanguage, and statusObserver then navigates up on success or goes to
 * the error screen on failure. Messages appear as toasts, and a NO_INTERNET_BACK state reloads the
 * list.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.viewmodel.ChangeLanguageViewModel

/**
 * Covers the unchecked list cast in languageObserver.
 */
@Suppress("UNCHECKED_CAST")
class ChangeLanguageFragment : Fragment() {

    private val viewModel: ChangeLanguageViewModel by viewModel()

    private lateinit var languageAdapter: LanguageListAdapter
    private lateinit var binding: settings.databinding.ChangeLanguageBinding
    private lateinit var navigator : NavController


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = settings.databinding.ChangeLanguageBinding.inflate(layoutInflater)
        // The layout variables receive the primary and secondary color ints.
        binding.viewModel = viewModel.settingsRepository.colors.primaryColorInt()
        binding.uiState = viewModel.settingsRepository.colors.secondaryColorInt()
        return binding.root
    }

    private val languageObserver = Observer<List<SettingsBinder>> {
        languageAdapter = LanguageListAdapter()
        // The emitted list is cast to language items and handed to the new adapter.
        languageAdapter.languageList = it as MutableList<SettingsBinder.LanguageItem>
        binding.recyclerViewLanguages.adapter = languageAdapter
        binding.loadingIndicator.visibility = View.GONE
    }

    private val statusObserver = Observer<ResultV2<Unit>> {
        when(it){
            is ResultV2.Ok -> {
                navigator.navigateUp()
            }
            is ResultV2.Error -> goToErrorFragment(it.exception.toInt(), view, navigator)
        }
    }

    private val messageObserver = Observer<String> {
        Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
    }

    private val stateObserver = Observer<app.BackState> {
        // Only NO_INTERNET_BACK acts: it fetches the list again while the indicator shows, and
        // other states are ignored.
        when(it){
            app.BackState.NO_INTERNET_BACK -> {
                binding.loadingIndicator.visibility = View.VISIBLE
                val changeLanguageViewModel = viewModel
                changeLanguageViewModel.viewModelScope.launch {
                    changeLanguageViewModel.getLanguages()
                }
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        viewModel.languages.removeObserver(languageObserver)
        viewModel.status.removeObserver(statusObserver)
        viewModel.message.removeObserver(messageObserver)
        viewModel.state.removeObserver(stateObserver)
        super.onDestroyView()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.toolbarBinding.backButton.setOnClickListener { navigator.navigateUp() }
        val clickRouter = View.OnClickListener {
            viewModel.changeLanguage()
        }

        binding.saveButton.setOnClickListener(clickRouter)

        viewModel.languages.observe(viewLifecycleOwner, languageObserver)
        viewModel.status.observe(viewLifecycleOwner, statusObserver)
        viewModel.message.observe(viewLifecycleOwner, messageObserver)
        viewModel.state.observe(viewLifecycleOwner, stateObserver)

        // navigator is assigned here, so the back button and statusObserver rely on onViewCreated
        // having run.
        navigator = view.findNavController()
        binding.loadingIndicator.visibility = View.VISIBLE
        val changeLanguageViewModel = viewModel
        // Runs on the view model's scope, not the view's; the indicator stays visible until
        // languageObserver receives the list.
        changeLanguageViewModel.viewModelScope.launch {
            changeLanguageViewModel.getLanguages()
        }
    }
}
