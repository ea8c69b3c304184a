/*
 * Connects the inflated dialog to its embedded AppFitFragment. Back and negative-button taps just
 * finish the activity, while a completed sync finishes it with an OK result. Nothing is wired when
 * no fragment is found.
 */
package com.zalnerix.profile.ui.activities

import com.zalnerix.profile.databinding.DialogAppFitSyncBinding
import com.zalnerix.profile.ui.fragments.AppFitFragment

/**
 * Handler for when its view was inflated and ready to use.
 */
class AppFitSyncBindingCallback(private val activity: AppFitSyncActivity) : (DialogAppFitSyncBinding) -> Unit {

    override fun invoke(viewDataBinding: DialogAppFitSyncBinding) {
        val fragment: AppFitFragment? = viewDataBinding.dialogAppFitSync.getFragment()
        if (fragment != null) {
            fragment.onBackClick = AppFitSyncFinishAction(activity)
            fragment.onSyncClick = AppFitSyncResultAction(activity)
        }
    }

}
