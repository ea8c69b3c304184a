/*
 * Stand-in for Google Fit (Google sign-in and the Fitness API can't be had here). The link to
 * Google Fit is kept as a flag in the app's preferences; disconnect() drops it, as revoking the
 * Fitness permissions does on a device.
 */
package ri

import android.content.Context

class FitnessIntegration {
    companion object {
        private const val PREFERENCES = "google_fit"
        private const val LINKED = "linked"

        fun disconnect(context: Context) {
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(LINKED, false).apply()
        }

        /** Whether the member's Google account holds the Fitness permissions. */
        fun isLinked(context: Context): Boolean =
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(LINKED, false)
    }
}
