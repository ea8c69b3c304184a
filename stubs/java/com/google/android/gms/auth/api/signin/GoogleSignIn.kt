/*
 * Stand-in for Google sign-in (play-services-auth can't sign in here). The device's Google account
 * and the scopes it has granted to the app are kept in the app's preferences; asking for more
 * scopes opens the consent screen (SignInHubActivity), whose answer comes back as the activity
 * result and whose "Allow" records the grant.
 */
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.fitness.FitnessOptions

/** The signed-in Google account with the scopes the app holds. */
class GoogleSignInAccount(val grantedScopes: Set<String>)

object GoogleSignIn {
    private const val PREFERENCES = "google_sign_in"
    private const val SCOPES = "granted_scopes"
    const val EXTRA_SCOPES = "scopes"

    /** The account the app last signed in with, or null when it holds no grant. */
    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? =
        granted(context).takeIf { it.isNotEmpty() }?.let { GoogleSignInAccount(it) }

    @JvmStatic
    fun hasPermissions(account: GoogleSignInAccount?, options: FitnessOptions): Boolean =
        account != null && account.grantedScopes.containsAll(options.scopes)

    /** Opens the consent screen for the options' scopes; its answer comes to the fragment's onActivityResult. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun requestPermissions(fragment: Fragment, requestCode: Int, account: GoogleSignInAccount?, options: FitnessOptions) {
        val consent = Intent(fragment.requireContext(), SignInHubActivity::class.java)
            .putExtra(EXTRA_SCOPES, options.scopes.toTypedArray())
        fragment.startActivityForResult(consent, requestCode)
    }

    fun grant(context: Context, scopes: Collection<String>) =
        store(context).edit().putStringSet(SCOPES, granted(context) + scopes).apply()

    /** Revokes every scope the app holds, as disconnecting the account does. */
    fun revokeAccess(context: Context) = store(context).edit().remove(SCOPES).apply()

    private fun granted(context: Context): Set<String> = store(context).getStringSet(SCOPES, null) ?: emptySet()

    private fun store(context: Context) = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
}
