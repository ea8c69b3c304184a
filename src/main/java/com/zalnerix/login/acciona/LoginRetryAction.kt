/*
 * Callable that forwards a retry request to SignupViewModel.
 */
package com.zalnerix.login.acciona

class LoginRetryAction(private val fragment: AccionaLoginFragment) : () -> Unit {
	override fun invoke() {
		fragment.viewModel.retry()
	}
}
