/*
 * Adapts the shared openUrl helper into a callback that takes a URL string.
 */
package app.invite

import android.content.Context
import app.ui.util.openUrl

internal class OpenUrlAction(private val context: Context) : (String) -> Unit {
    override fun invoke(url: String) {
        openUrl(context, url)
    }
}
