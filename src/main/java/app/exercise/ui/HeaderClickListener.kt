/*
 * Turns a View click into a call to headerConfig.onHeaderClick, ignoring the view.
 */
package app.exercise.ui

import android.view.View

class HeaderClickListener(
    private val headerConfig: HeaderAssistantConfig,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        headerConfig.onHeaderClick()
    }
}
