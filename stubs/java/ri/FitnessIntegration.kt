/*
 * Stand-in for Google Fit (Google sign-in and the Fitness API can't be had here). The link to
 * Google Fit is the Fitness scopes granted to the app's Google account (the GoogleSignIn
 * stand-in); disconnect() revokes them, as on a device.
 */
package ri

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.FitnessOptions

class FitnessIntegration {
    /** The runtime permissions Google Fit's activity data needs. */
    val permissions: List<String> = listOf("android.permission.ACTIVITY_RECOGNITION")

    companion object {
        /** The Google Fit data the app reads: activity and body (weight, height). */
        val fitnessOptions = FitnessOptions(
            setOf("https://www.googleapis.com/auth/fitness.activity.read", "https://www.googleapis.com/auth/fitness.body.read")
        )

        fun disconnect(context: Context) {
            GoogleSignIn.revokeAccess(context)
        }

        /** Whether the member's Google account holds the Fitness permissions. */
        fun isLinked(context: Context): Boolean =
            GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(context), fitnessOptions)
    }
}
