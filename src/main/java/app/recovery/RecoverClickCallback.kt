package app.recovery

import androidx.compose.runtime.MutableState
import recoveraccess.RecoverAccessViewModel

/** The recover button: asks for the recovery e-mail for the typed address. */
class RecoverClickCallback(
    val viewModel: RecoverAccessViewModel,
    val email: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        viewModel.recoverAccess(email.value)
    }
}
