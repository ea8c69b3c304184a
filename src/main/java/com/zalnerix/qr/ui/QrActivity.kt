package com.zalnerix.qr.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.qrcode.QrScreen

/** The member's access QR, opened from the tab headers' QR button. */
class QrActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { QrScreen(closeActivity = { finish() }) }
    }
}
