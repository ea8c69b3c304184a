package com.zalnerix.login.fragment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.recovery.RecoverAccessResultScreen

class RecoverDataContent(val fragment: RecoverDataAccessFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // remembers the back action for as long as the fragment stays the same
        // The action is rebuilt when the fragment changes, so it never keeps an older fragment.
        val onBack = remember(fragment) { RecoverDataRetryAction(fragment) }
        RecoverAccessResultScreen(onBack)
    }
}
