/*
 * Hosts the wallet screen in a ComposeView with the center's two colours. Tapping plans and
 * credits opens a web view with the member's token.
 */
package app.modules.wallet.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.rewards.WalletScreen
import com.zalnerix.common.ui.activities.WebViewActivity
import org.koin.android.ext.android.inject
import repository.SettingsRepository
import storage.AuthStore

/** The wallet's plans & credits tab; its button opens the platform's plans and credits page for the member. */
class WalletPlansFragment : Fragment() {
    private val settingsRepository: SettingsRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Each colour's raw value is passed as a Long. The click's first argument is
                // ignored, and only the url is used.
                WalletScreen(
                    firstColor = settingsRepository.colors.primaryColor().value.toLong(),
                    secondColor = settingsRepository.colors.secondaryColor().value.toLong(),
                    onClickPlansCredits = { _, url -> openPlansCredits(url) },
                )
            }
        }

    private fun openPlansCredits(url: String) {
        // Without a stored token the tap does nothing, and no page opens.
        val token = AuthStore(requireContext()).token ?: return
        // The token is appended to the url as the tgtoken query parameter, and the primary colour
        // is sent along as CUSTOM_COLOR.
        startActivity(
            Intent(requireContext(), WebViewActivity::class.java)
                .putExtra("URL_CUSTOM", "$url?tgtoken=$token")
                .putExtra("CUSTOM_COLOR", settingsRepository.colors.primaryColorInt())
        )
    }
}
