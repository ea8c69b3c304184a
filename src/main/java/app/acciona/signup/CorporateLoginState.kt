/*
 * Login screen state; the defaults mean idle with no error.
 */
package app.acciona.signup

data class CorporateLoginState(
    val loading: Boolean = false,
    val error: Pair<Boolean, String?> = Pair(false, null)
)
