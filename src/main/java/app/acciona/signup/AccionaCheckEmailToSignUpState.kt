/*
 * Immutable state for checking an email before sign-up: input, validity, error and loading flags.
 */
package app.acciona.signup

data class AccionaCheckEmailToSignUpState(
    val email:String,
    val isValidEmail:Boolean,
    val errorTooManyRequest:Boolean=false,
    val errorGeneric:Boolean=false,
    val loading:Boolean=false
)
