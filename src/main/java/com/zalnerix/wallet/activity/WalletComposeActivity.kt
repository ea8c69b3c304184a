package com.zalnerix.wallet.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.proyecto.gymbody.tgcustom.R

/** The wallet as the tab headers' wallet button opens it: the wallet graph, whose tabs are Compose screens. */
class WalletComposeActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_wallet)
  }
}
