/*
 * Handles the credits, fee and confirm callbacks for FavoriteBookingFragment. The two link
 * callbacks open the webview destination with the fragment's custom color and a URL made of the
 * country-based base from ResourceUrls plus a credits or fee path string. Confirming marks the
 * view model as confirmed.
 */
package app.payment

import androidx.core.os.bundleOf
import app.ui.listeners.CreditsCallbacks
import com.proyecto.gymbody.tgcustom.R
import util.ResourceUrls

class CreditsFeeListener(val fragment: FavoriteBookingFragment)
    : CreditsCallbacks {

    override fun onCreditsClick() {
        // requireContext() throws if the fragment is not attached, so this must run while the
        // fragment is on screen.
        fragment.navController.navigate(
            resId = R.id.nav_to_webview,
            args = bundleOf(
                "URL_CUSTOM" to "${ResourceUrls.buildUrl(fragment.viewModel.countryId.value.toInt(),
                    fragment.requireContext(),fragment.viewModel.countryCode.value)}${fragment.requireContext().getString(R.string.url_base_easy_query_redirect_credits)}",
                "CUSTOM_COLOR" to fragment.customColor
            )
        )
    }

    override fun onConfirm() {
        fragment.viewModel.setConfirmed(true)
    }

    /**
     * Same as onCreditsClick, except that the fee redirect string is appended.
     */
    override fun onFeeClick() {
        fragment.navController.navigate(
            resId = R.id.nav_to_webview,
            args = bundleOf(
                "URL_CUSTOM" to "${ResourceUrls.buildUrl(fragment.viewModel.countryId.value.toInt(),
                    fragment.requireContext(),fragment.viewModel.countryCode.value)}${fragment.requireContext().getString(R.string.url_base_easy_query_redirect_fee)}",
                "CUSTOM_COLOR" to fragment.customColor
            )
        )
    }
}
