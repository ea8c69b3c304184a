package app.recovery

import androidx.compose.runtime.MutableState
import recoveraccess.RecoverAccessUiState
import recoveraccess.RecoverAccessViewModel

/** The e-mail field's change: keeps the text and checks its form. */
class EmailInputCallback(
    val viewModel: RecoverAccessViewModel,
    val email: MutableState<String>,
    val uiState: RecoverAccessUiState,
) : (String) -> Unit {
    override fun invoke(value: String) {
        email.value = value
        viewModel.validateEmail(value)
    }
}
