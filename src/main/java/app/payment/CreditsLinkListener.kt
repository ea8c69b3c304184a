/*
 * Callback set for FavoriteBookingFragment that acts only on credits clicks, opening the webview
 * at the country-based URL plus the credits redirect path, with the fragment's custom color.
 */
package app.payment

import androidx.core.os.bundleOf
import app.ui.listeners.CreditsCallbacks
import com.proyecto.gymbody.tgcustom.R
import util.ResourceUrls

class CreditsLinkListener(val fragment: FavoriteBookingFragment)
    : CreditsCallbacks {

    override fun onCreditsClick() {
        fragment.navController.navigate(
            resId = R.id.nav_to_webview,
            args = bundleOf(
                "URL_CUSTOM" to "${ResourceUrls.buildUrl(fragment.viewModel.countryId.value.toInt(),
                    fragment.requireContext(),fragment.viewModel.countryCode.value)}${fragment.requireContext().getString(R.string.url_base_easy_query_redirect_credits)}" ,
                "CUSTOM_COLOR" to fragment.customColor
            )
        )
    }

    /**
     * Confirming through this listener leaves the view model unchanged.
     */
    override fun onConfirm() {

    }
    override fun onFeeClick() {

    }
}
