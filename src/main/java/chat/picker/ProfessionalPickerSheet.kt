/*
 * A full-screen dialog that lets the user choose an account through TwoFactorContent and hands the
 * result to a callback. The caller must set account and onProfessionalSelected before the fragment
 * is created, because onCreate and onCreateView read them. Neither is saved in a Bundle, so a
 * fragment the system recreates finds both null and dismisses itself.
 */
package chat.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.twofactor.TwoFactorContent
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.login.Account

class ProfessionalPickerSheet : DialogFragment() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sheet cannot work without a session token and a selection callback
        if (account?.token.isNullOrBlank() || onProfessionalSelected == null) {
            Toast.makeText(
                requireContext(),
                R.string.txt_generic_error_message,
                Toast.LENGTH_LONG
            ).show()
            dismiss()
        }
        setStyle(STYLE_NORMAL, R.style.Theme_MyApp)
        if (account == null) dismiss()
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is returned even when account is null; dismiss() then closes a dialog that has
        // no content.
        val composeView = ComposeView(inflater.context)
        account?.let {
            composeView.setContent {
                TwoFactorContent(
                    account = it,
                    backBtnAction = { dismiss() },
                    onAccountSelected = { accounts ->
                        try {
                            dismiss()
                            onProfessionalSelected?.invoke(mv.t_2.V0(accounts))
                        } catch (e: Exception) {
                            Toast.makeText(
                                requireContext(),
                                R.string.txt_generic_error_message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                )
            }
        } ?: dismiss()
        return composeView
    }

    /**
     * Plain fields that the caller sets after construction; they are not restored after
     * recreation.
     */
    var account: Account? = null
    var onProfessionalSelected: ((Account) -> Unit)? = null
}
