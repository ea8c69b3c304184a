/*
 * Shows the services section as a Compose navigation graph coloured from the customization
 * settings, and opens a web view when the graph picks one of the booking web destinations. The
 * three repositories are injected lazily through Koin, so each is resolved on its first value
 * access. The settings repository is first read during composition, and the login and centers
 * repositories only when a web destination is chosen. For a web destination, a URL is built from
 * the center id and username plus a destination-specific redirect string. It is sent with the
 * primary colour to WebViewActivity as intent extras, and back from the graph finishes the
 * activity.
 */
package com.zalnerix.services.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import base.BaseActivity
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.services.BookWebDestination
import com.zalnerix.common.ui.activities.WebViewActivity
import com.zalnerix.commonfunctions.composable.AppTheme
import app.services.nav.ServicesNavGraph
import org.koin.android.ext.android.inject
import repository.CentersRepository
import repository.LoginRepository
import repository.SettingsRepository
import util.ResourceUrls
import util.ServicesUrlHelper

class ServicesActivity: BaseActivity() {
    /**
     * Kotlin Lazy holders. Calling value resolves the repository once, and later calls reuse the
     * same instance.
     */
    private val customizationLazy = inject<SettingsRepository>()
    private val userLazy = inject<LoginRepository>()
    private val clientLazy = inject<CentersRepository>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                val navController = rememberNavController()
                // The colours are read once for each composition of this block, so a later change
                // in the settings repository shows only if this block recomposes.
                ServicesNavGraph(
                    navController = navController,
                    selectedColor = customizationLazy.value.colors.primaryColor(),
                    contentColorSelected = customizationLazy.value.colors.secondaryColor(),
                    onNavToBookWebDestination = { navDest ->
                        Intent(this@ServicesActivity, WebViewActivity::class.java).apply {
                            // The bundle is filled first and then copied into the intent with
                            // putExtras before startActivity runs.
                            Bundle().apply {
                                // The two branches differ only in the redirect string resource.
                                // The base URL is rebuilt on each click from the current center id
                                // and username.
                                val url = when(navDest) {
                                    BookWebDestination.SHOW_CREDITS_PACK ->
                                        ServicesUrlHelper.generateUrl(
                                            baseUrl = ResourceUrls.buildBaseUrl(
                                                client = clientLazy.value.getCenterId().toInt(),
                                                context = this@ServicesActivity,
                                                username = userLazy.value.getUsername()
                                            ),
                                            appRedirectUrl = getString(R.string.url_base_easy_query_redirect_credits)
                                        )

                                    BookWebDestination.SHOW_SUBSCRITIONS ->
                                        ServicesUrlHelper.generateUrl(
                                            baseUrl = ResourceUrls.buildBaseUrl(
                                                client = clientLazy.value.getCenterId().toInt(),
                                                context = this@ServicesActivity,
                                                username = userLazy.value.getUsername()
                                            ),
                                            appRedirectUrl = getString(R.string.url_base_easy_query_redirect_fee)
                                        )
                                }

                                // WebViewActivity receives the URL and the primary colour as an
                                // int under these two string keys.
                                putString("URL_CUSTOM", url)
                                putInt("CUSTOM_COLOR", customizationLazy.value.colors.primaryColorInt())
                            }.also { putExtras(it) }
                        }.also { startActivity(it) }
                    },
                    onBackPressed = {
                        finish()
                    }
                )
            }
        }
    }
}
