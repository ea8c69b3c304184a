/*
 * Loads the page named by the URL_CUSTOM extra in a full-screen WebView and colours the status bar
 * from CUSTOM_COLOR. Back walks the page history before it closes the screen.
 */
package com.zalnerix.common.ui.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity

/** Shows one of the platform's web pages (credit packs, fees, wallet plans) inside the app, in the center's colour. */
class WebViewActivity : ComponentActivity() {
    lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The WebViewClient keeps followed links inside this WebView instead of handing them to a
        // browser, and DOM storage lets pages use localStorage.
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
        }
        setContentView(webView)
        // The extra is checked first because getIntExtra would otherwise give 0, a fully
        // transparent colour.
        if (intent.hasExtra("CUSTOM_COLOR")) {
            window.statusBarColor = intent.getIntExtra("CUSTOM_COLOR", 0)
        }
        intent.getStringExtra("URL_CUSTOM")?.let { webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
