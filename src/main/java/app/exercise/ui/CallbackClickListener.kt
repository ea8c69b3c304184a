/*
 * Forwards every click to callbacks.onAction(), ignoring which view was clicked.
 */
package app.exercise.ui

import android.view.View

class CallbackClickListener(
    val callbacks: HeaderAssistantConfig
) : View.OnClickListener {

    override fun onClick(v: View?) {
        callbacks.onAction()
    }
}
