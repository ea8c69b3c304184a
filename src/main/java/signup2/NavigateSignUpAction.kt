package signup2

import androidx.lifecycle.viewModelScope
import app.acciona.signup.VerifyCodeState
import app.signup.VerifyCodeToSignUpViewModel
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import kotlinx.coroutines.launch

internal class NavigateSignUpAction(
    private val viewModel: VerifyCodeToSignUpViewModel,
    private val onNavigateSignUp: (
        is_foreign: String,
        centerRegisterInfo: CenterRegisterInfo,
        activation_code: String,
    ) -> Unit
) : () -> Unit {
    override fun invoke() {
        val state = VerifyCodeState(4, ArrayList(viewModel.items), viewModel.currentSelection(), false, true)
        // The snapshot of items is published before navigation starts.
        viewModel.uiState.value = state
        // Runs in the view model's scope, so it is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.navigateSignUp(onNavigateSignUp)
        }
    }

}
