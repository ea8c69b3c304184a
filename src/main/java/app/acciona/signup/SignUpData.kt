package app.acciona.signup

/** The corporate sign-up form as typed; sex -1 is none chosen yet. */
data class SignUpData(
    val name: String = "",
    val surname: String = "",
    val lastName: String = "",
    val birthDate: String? = null,
    val sex: Int = -1,
    val password: String = "",
    val repeatPassword: String = "",
    val documentNumber: String = "",
    val documentTypeId: Int = 0,
    val phone: String = "",
    val email: String = ""
)
