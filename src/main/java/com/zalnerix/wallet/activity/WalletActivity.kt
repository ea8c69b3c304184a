/*
 * Hosts the wallet screen by inflating the activity_wallet layout when the activity is created.
 */
package com.zalnerix.wallet.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.proyecto.gymbody.tgcustom.R

class WalletActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_wallet)
  }
}
