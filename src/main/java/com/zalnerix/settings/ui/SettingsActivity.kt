/*
 * Hosts the settings screens. It inflates its layout, checks that the fragment container exists
 * and only then sets the layout as content, logging one analytics event each time onCreate runs.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.gymbody.tgcustom.R

class SettingsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.activity_settings, null, false).let {
            // A layout without the R.id.fragment container fails here, with the resource name in
            // the message, before anything is shown.
            if (ViewBindings.findChildViewById<FragmentContainerView>(it, R.id.fragment) == null) {
                val resourceName = it.resources.getResourceName(R.id.fragment)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            setContentView(it as ConstraintLayout)
            FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_Menu_Inferior_ajustes", null)
        }
    }
}
