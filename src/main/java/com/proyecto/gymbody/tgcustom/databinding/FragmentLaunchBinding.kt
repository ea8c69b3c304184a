/*
 * Inflates the launch layout and looks up its three image views by id in one static inflate call;
 * the constructor is private, so inflate is the only way to get an instance.
 */
package com.proyecto.gymbody.tgcustom.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** View binding of layout/fragment_launch.xml. */
class FragmentLaunchBinding private constructor(
    private val rootView: View,
    val launcherBackground: ImageView,
    val launcherCustomIcon: ImageView,
    val launcherIcon: ImageView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentLaunchBinding {
            // With a null parent and attach set to false, the root is returned unattached, for the
            // caller to place.
            val root = inflater.inflate(R.layout.fragment_launch, null, false)
            return FragmentLaunchBinding(
                root,
                root.findViewById(R.id.launcher_background),
                root.findViewById(R.id.launcher_custom_icon),
                root.findViewById(R.id.launcher_icon)
            )
        }
    }
}
