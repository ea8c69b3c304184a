/*
 * Snapshot of the forgotten-password form, with the error as a flag plus an optional message.
 */
package app.acciona.signup

data class CorporateForgottenPasswordState(
    val email: String,
    val isValidEmail: Boolean,
    val loading: Boolean,
    val success: Boolean,
    val error: Pair<Boolean, String?>
)
