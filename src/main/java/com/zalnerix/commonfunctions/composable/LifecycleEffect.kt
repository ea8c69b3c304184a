/*
 * Forwards the owner's lifecycle events to onEvent for as long as the calling composable stays
 * composed.
 */
package com.zalnerix.commonfunctions.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** Calls [onEvent] with each lifecycle event of the composition's owner while it is shown. */
@Composable
fun LifecycleEffect(onEvent: (Lifecycle.Event) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // rememberUpdatedState lets the registered observer call the newest onEvent without being
    // removed and added again on each recomposition.
    val currentOnEvent = rememberUpdatedState(onEvent)
    // Keyed on the owner, so a new owner removes the observer from the old lifecycle and registers
    // it with the new one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event -> currentOnEvent.value(event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
