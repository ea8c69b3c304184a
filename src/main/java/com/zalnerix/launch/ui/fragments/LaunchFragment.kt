/*
 * Shows a full-screen launch screen, picks which launcher image to show from string resources, and
 * on each resume reads the activity's deep-link URI to start a token login, a magic-link login or
 * a session check in LaunchViewModel. On API 33 and above it first asks for notification
 * permission and only starts observing the view model once that request returns. Below API 33 it
 * observes at once. The LiveData observers then drive navigation through rootBinding, which
 * onViewCreated sets before any observing begins. The status bar hidden in onCreateView is shown
 * again in onDestroyView.
 */
package com.zalnerix.launch.ui.fragments

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.databinding.FragmentLaunchBinding
import jm.LaunchViewModel
import kotlinx.coroutines.launch
import okhttp3.Cache
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ri.FitnessIntegration

class LaunchFragment : Fragment() {
	private lateinit var binding: FragmentLaunchBinding
	/**
	 * Koin builds the view model with the idTgCustom string resource as its construction
	 * parameter.
	 */
	private val viewModel: LaunchViewModel by viewModel {
		parametersOf(getString(R.string.idTgCustom))
	}
	internal lateinit var rootBinding: NavController

	private val permissions by lazy {
		arrayOf(Manifest.permission.POST_NOTIFICATIONS)
	}

	/**
	 * Registered as a property initializer, so registration happens while the fragment is
	 * constructed; the callback ignores the result, so observing starts whether permission is
	 * granted or denied.
	 */
	private val permissionLauncher: ActivityResultLauncher<Array<String>> =
		registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
			observeViewModel()
		}

	/**
	 * Kept as fields so onDestroyView can remove these exact observer instances.
	 */
	private val launchStateObserver = LaunchStateObserver(this)
	private val launchErrorObserver = LaunchErrorObserver(this)
	// Set once the launch link is taken, so a later resume leaves its login to finish
	private var linkHandled = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val data: Uri? = activity?.intent?.data
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = FragmentLaunchBinding.inflate(layoutInflater)

		//region Hide Statusbar
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			activity?.window?.insetsController?.hide(WindowInsets.Type.statusBars())
		} else {
			@Suppress("DEPRECATION")
			activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
		}
		//endregion

		//Verify flavors
		when {
			// The first true branch wins: if both flags read "true", only launcherBackground is
			// shown; toBoolean accepts only "true" in any case, so any other text counts as false.
			getString(R.string.app_zalnerix).toBoolean() -> {
				binding.launcherBackground.visibility = View.VISIBLE
			}

			getString(R.string.custom_resource).toBoolean() -> {
				binding.launcherCustomIcon.visibility = View.VISIBLE
			}

			else -> binding.launcherIcon.visibility = View.VISIBLE
		}
		return binding.root
	}

	override fun onDestroyView() {
		//region Show Statusbar
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			activity?.window?.insetsController?.show(WindowInsets.Type.statusBars())
		} else {
			@Suppress("DEPRECATION")
			activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
		}
		//endregion

		viewModel.launchState.removeObserver(launchStateObserver)
		viewModel.launchError.removeObserver(launchErrorObserver)
		super.onDestroyView()
	}

	override fun onResume() {
		super.onResume()
		val context = requireContext()
		val data: Uri? = activity?.intent?.data
		// Clear the HTTP cache before handling the launch link
		Cache(context.cacheDir, 5242880L).delete()
		if (data != null) {
			// Clearing the intent data means a later resume sees null and does not log in again
			// with the same link.
			activity?.intent?.data = null
			linkHandled = true
			val token = data.getQueryParameter("token")
			val appKey = data.getQueryParameter("appKey")
			val profileRepository = viewModel.profileRepository
			// A parameters link needs both token and appKey; for example, a link to parameters
			// with an empty appKey fails every host check and ends in onUnknownDeepLink.
			if (data.host == "parameters" && !token.isNullOrEmpty() && !appKey.isNullOrEmpty()) {
				// The previous session and fitness connection are dropped before the new
				// credentials are used.
				profileRepository.clearSession()
				FitnessIntegration.disconnect(profileRepository.context)
				viewModel.viewModelScope.launch {
					viewModel.loginWithToken(token, appKey)
				}
			} else if (data.host == "magiclink" && !token.isNullOrEmpty()) {
				profileRepository.clearSession()
				FitnessIntegration.disconnect(profileRepository.context)
				viewModel.viewModelScope.launch {
					viewModel.loginWithMagicLink(token)
				}
			} else if (data.host == "app") {
				viewModel.checkUserSession()
			} else {
				viewModel.onUnknownDeepLink()
			}
		} else if (!linkHandled) {
			viewModel.checkUserSession()
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		rootBinding = view.findNavController()

		// API 33 is where POST_NOTIFICATIONS becomes a runtime permission.
		if (Build.VERSION.SDK_INT >= 33) permissionLauncher.launch(permissions)
		else observeViewModel()
	}

	private fun observeViewModel() {
		viewModel.launchState.observe(viewLifecycleOwner, launchStateObserver)
		viewModel.launchError.observe(viewLifecycleOwner, launchErrorObserver)

		viewModel.launchLoading.observe(viewLifecycleOwner) {
			// Only a true loading value navigates, with clearBackStack set so the launch screen is
			// not kept behind.
			if (it) rootBinding.navigate { clearBackStack = true }
		}
		viewModel.launchNavigateToParQ.observe(viewLifecycleOwner) { launchNavigateToParQObservable ->
			launchNavigateToParQObservable.nonDoneContentIfNotHandled?.let { (page, error) ->
				rootBinding.configureParQNavigation(page, error)
			}
		}
	}

	companion object {
		const val DEFAULT_VALUE = 0
	}
}
