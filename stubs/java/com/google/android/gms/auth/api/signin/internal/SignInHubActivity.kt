/*
 * Stand-in for Google's consent screen: lists the scopes the app asks for; "Allow" grants them
 * to the app (GoogleSignIn) and answers RESULT_OK, "Deny" or back answers RESULT_CANCELED.
 */
package com.google.android.gms.auth.api.signin.internal

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignIn

class SignInHubActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val scopes = intent.getStringArrayExtra(GoogleSignIn.EXTRA_SCOPES).orEmpty().toList()
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(TextView(this).apply { text = "Allow access to:\n" + scopes.joinToString("\n") })
        layout.addView(Button(this).apply {
            text = "Allow"
            setOnClickListener {
                GoogleSignIn.grant(this@SignInHubActivity, scopes)
                setResult(RESULT_OK)
                finish()
            }
        })
        layout.addView(Button(this).apply {
            text = "Deny"
            setOnClickListener {
                setResult(RESULT_CANCELED)
                finish()
            }
        })
        setContentView(layout)
    }
}
