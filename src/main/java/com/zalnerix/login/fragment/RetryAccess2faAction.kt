/*
 * Triggers the retry event on the 2FA fragment's retry view model when invoked.
 */
package com.zalnerix.login.fragment

class RetryAccess2faAction(val fragment: ConfigVerifyAccess2faFragment) : () -> Unit {
    override fun invoke() {
        fragment.retryViewModel().retryEvent.call()
    }
}
