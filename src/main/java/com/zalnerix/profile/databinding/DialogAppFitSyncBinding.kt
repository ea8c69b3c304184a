/*
 * View binding for a layout whose root is a FragmentContainerView; that root is the only bound
 * view.
 */
package com.zalnerix.profile.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The binding of dialog_app_fit_sync: the container that holds the Google Fit consent fragment. */
class DialogAppFitSyncBinding private constructor(val dialogAppFitSync: FragmentContainerView) : ViewBinding {
    override fun getRoot(): View = dialogAppFitSync

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogAppFitSyncBinding {
            // Always inflated unattached, and the cast requires the layout's root to be a
            // FragmentContainerView. The root is added to the parent only when attaching is asked
            // for and a parent exists.
            val root = inflater.inflate(R.layout.dialog_app_fit_sync, parent, false) as FragmentContainerView
            if (attachToParent) parent?.addView(root)
            return DialogAppFitSyncBinding(root)
        }
    }
}
