/*
 * Immutable state for code verification: entered digits, validity, error and loading flags.
 */
package app.acciona.signup

data class AccionaVerifyCodeState(
    val digits:List<String> =listOf(),
    val codeValid: Boolean=false,
    val errorVerification:Boolean=false,
    val loading:Boolean=false
)
