/*
 * Puts ManualRegisterWeightFragment straight into the window's content view.
 */
package com.zalnerix.health.ui.activities

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment

/** The member types a weighing by hand (NavAction.OpenManualWeight): hosts ManualRegisterWeightFragment. */
class ManualRegisterWeightActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on a first start. After recreation the fragment manager restores the
        // fragment itself, and adding it again would create a second copy.
        if (savedInstanceState == null) {
            // commitNow adds the fragment synchronously, so it exists when onCreate returns.
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, ManualRegisterWeightFragment())
                .commitNow()
        }
    }
}
