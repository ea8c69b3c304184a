/*
 * Serves as the factory that AndroidViewBinding calls, inflating DialogAppFitSyncBinding with the
 * inflater, parent and attach flag that Compose supplies.
 */
package com.zalnerix.profile.ui.activities

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalnerix.profile.databinding.DialogAppFitSyncBinding

object AppFitSyncInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogAppFitSyncBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogAppFitSyncBinding {
        return DialogAppFitSyncBinding.inflate(inflater, parent, attachToParent)
    }
}
