/*
 * Shows the email verification screen by inflating its view binding and setting its root as the
 * content, with no further logic.
 */
package com.zalnerix.login.activity

import android.os.Bundle
import base.BaseActivity
import databinding.ActivityVerifyEmailBinding

class VerifyEmailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityVerifyEmailBinding.inflate(layoutInflater).root)
    }
}
