/*
 * Inflates image_ic_launcher, whose root is a single ImageView, and hands it back as a
 * ViewBinding.
 */
package com.zalnerix.commonfunctions.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** View binding of image_ic_launcher: the app's launcher icon on its own. */
class ImageIcLauncherBinding(private val rootView: ImageView) : ViewBinding {
    override fun getRoot(): ImageView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ImageIcLauncherBinding {
            val root = inflater.inflate(R.layout.image_ic_launcher, parent, false) as ImageView
            // With attachToParent true but no parent, the view is created and left unattached.
            if (attachToParent) parent?.addView(root)
            return ImageIcLauncherBinding(root)
        }
    }
}
