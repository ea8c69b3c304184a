/*
 * Callable that sends a back press to the host activity's dispatcher.
 */
package com.zalnerix.login.acciona

import androidx.activity.ComponentActivity

/**
 * Does nothing if the host is not a ComponentActivity.
 */
class BackPressAction(private val fragment: AccionaLoginFragment): () -> Unit {
	override fun invoke() {
		(fragment.activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
	}
}
