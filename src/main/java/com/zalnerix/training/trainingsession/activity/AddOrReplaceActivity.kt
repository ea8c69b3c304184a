/*
 * Builds a FrameLayout in code and gives it the id R.id.fragment, so the fragment transaction
 * below can find its container.
 */
package com.zalnerix.training.trainingsession.activity

import android.os.Bundle
import android.widget.FrameLayout
import base.BaseActivity
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseFragment

/** Hosts the exercise picker (AddOrReplaceExerciseFragment), which answers with the exercise chosen. */
class AddOrReplaceActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.fragment })
        // After recreation the fragment manager restores the picker by itself, and replacing it
        // again would reset it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment, AddOrReplaceExerciseFragment()).commit()
        }
    }
}
