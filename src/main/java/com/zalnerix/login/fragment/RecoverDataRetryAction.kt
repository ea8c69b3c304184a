/*
 * Triggers the retry event on the fragment's retry view model when invoked.
 */
package com.zalnerix.login.fragment

class RecoverDataRetryAction(val fragment: RecoverDataAccessFragment) : () -> Unit {
    override fun invoke() {
        fragment.retryViewModel().retryEvent.call()
    }
}
