package androidx.compose.ui.platform

import android.util.Patterns

/** The e-mail check of the sign-up forms. */
class o0_2 {
    fun i(email: String): Boolean = Companion.i(email)

    companion object {
        fun i(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
