/*
 * Forwards every click to callbacks.onSecondary(), ignoring which view was clicked.
 */
package app.exercise.ui

import android.view.View

class SecondaryClickListener(
    val callbacks: HeaderAssistantConfig
) : View.OnClickListener {

    override fun onClick(v: View?) {
        callbacks.onSecondary()
    }
}
