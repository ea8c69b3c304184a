package actions

import android.view.View
import androidx.lifecycle.viewModelScope
import com.zalnerix.login.fragment.VerifyEmailFragment
import kotlinx.coroutines.launch
import login.viewmodel.jobs.SendNewEmailJob

/** The clicks of the e-mail verification screen, by `kind`. */
class ClickAction(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The back arrow leaves the screen as the system's back does.
            17 -> (target as VerifyEmailFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
            // Moved from ClickRouter's case 20.
            20 -> {
                val verifyViewModel = (target as VerifyEmailFragment).viewModel
                // Launched in the view model's scope, so the job is tied to the view model's
                // lifetime, not to this click.
                verifyViewModel.viewModelScope.launch { SendNewEmailJob(verifyViewModel).invokeSuspend() }
            }
        }
    }
}
