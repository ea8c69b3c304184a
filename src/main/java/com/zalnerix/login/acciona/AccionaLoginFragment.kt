/*
 * Hosts the AccionaLoginScreen composable in a ComposeView and gives it three callback objects
 * that each hold this fragment. Those callbacks reach the fragment's SignupViewModel, so viewModel
 * is not private. onViewCreated stores the fragment NavController and observes the challenge and
 * brand-token LiveData through observer factories that are given this fragment.
 */
package com.zalnerix.login.acciona

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import androidx.navigation.findNavController
import om.AccionaLoginScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.acciona.signup.SignupViewModel

class AccionaLoginFragment : Fragment() {

	val viewModel: SignupViewModel by viewModel()
	private lateinit var binding: NavController

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?, savedInstanceState: Bundle?,
	): View = ComposeView(inflater.context).apply {
		setContent {
			AccionaLoginScreen(
				navController = rememberNavController(),
				onBackPress = BackPressAction(this@AccionaLoginFragment),
				onRetry = LoginRetryAction(this@AccionaLoginFragment),
				onSubmit = ListSubmitAction(this@AccionaLoginFragment),
			)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding = view.findNavController()

		//ViewModel observers:
		viewModel.challenge.observe(this.viewLifecycleOwner, signupChallengeObserver(this))
		// The empty handler keeps signupViewState observed for the view's lifetime without acting
		// on its values.
		viewModel.signupViewState.observe(this.viewLifecycleOwner) {}
		viewModel.brandTokenBearer.observe(viewLifecycleOwner, signupTokenBearerObserver(this))
	}
}
