/*
 * Parses the center settings JSON stored in SETTINGS_DATA_PREFERENCES with Gson and branches on
 * its centerPermission flags. The products branch builds a URL from the stored center id and
 * access token through ResourceUrls.buildCustomUrl. It then opens WebViewActivity with that URL
 * and the callback color.
 */
package app.exercise.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.ui.graphics.toArgb
import com.google.gson.Gson
import com.zalnerix.common.entities.api.CenterSettingAndPermissionDataSettings
import com.zalnerix.common.ui.activities.WebViewActivity
import databinding.WalletButtonHolder
import util.ResourceUrls

/**
 * Opens the wallet when rewards or credits are active, otherwise the products web view
 * when products are active.
 */
class WalletClickListener(
    val walletButton: WalletButtonHolder,
    val callbacks: HeaderAssistantConfig
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = walletButton.walletButton.context
        val sharedPreferences =
            context.getSharedPreferences("SETTINGS_DATA_PREFERENCES", Context.MODE_PRIVATE)
        // A null parse result or a null centerPermission ends the click without any action.
        val centerPermission = Gson().fromJson(
            sharedPreferences.getString(
                "CENTER_SETTINGS_PERMISSION",
                ""
            ) ?: "", CenterSettingAndPermissionDataSettings::class.java
        )?.centerPermission ?: return
        // Either active rewards or active service credits is enough; the wallet callback runs and
        // the products check below is skipped.
        if (centerPermission.isActiveRewardForMembers || centerPermission.isActiveServiceCredits) {
            callbacks.onWallet()
            return
        }
        val context2 = walletButton.walletButton.context
        // Parses the same stored settings a second time; when isActiveServiceProducts is false,
        // the click does nothing.
        if (Gson().fromJson(
                context2.getSharedPreferences(
                    "SETTINGS_DATA_PREFERENCES",
                    Context.MODE_PRIVATE
                )
                    .getString("CENTER_SETTINGS_PERMISSION", "") ?: "",
                CenterSettingAndPermissionDataSettings::class.java
            )
                .centerPermission.isActiveServiceProducts
        ) {
            val context3 = walletButton.walletButton.context
            val centerId = context3.getSharedPreferences(
                "SELECTED_CENTER_PREFERENCES",
                Context.MODE_PRIVATE
            )
                .getString("CENTER_ID", "") ?: ""
            val token = context3.getSharedPreferences(
                "PreferenciaLogin",
                Context.MODE_PRIVATE
            )
                .getString("accessToken", "")
                ?: ""
            // A center id that does not parse as an integer, such as an empty value, returns early
            // without opening the web view; "42" gives 42.
            val externalUrlRoute =
                ResourceUrls.buildCustomUrl(centerId.toIntOrNull() ?: return, context3, token)
            val intent =
                Intent(walletButton.walletButton.context, WebViewActivity::class.java).apply {
                    putExtra("URL_CUSTOM", externalUrlRoute)
                    // CUSTOM_COLOR carries the callback color as an ARGB Int, or null when
                    // callbacks.color is null.
                    putExtra("CUSTOM_COLOR", callbacks.color?.toArgb())
                }
            walletButton.walletButton.context.startActivity(intent)
        }
    }
}
