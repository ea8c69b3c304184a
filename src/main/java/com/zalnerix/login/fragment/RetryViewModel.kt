package com.zalnerix.login.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import livedata.LiveState

/** The screen's leave-or-retry event, fired by its back and retry actions. */
class RetryViewModel : ViewModel() {
    val retryEvent = RetryEvent()
}

class RetryEvent : LiveState<Unit>() {
    fun call() = k(Unit)
}

/** The fragment's own RetryViewModel: it lives as long as the fragment. */
fun Fragment.retryViewModel(): RetryViewModel = ViewModelProvider(this)[RetryViewModel::class.java]
