/*
 * Only sets activity_training as the content, so everything shown comes from that layout; nothing
 * here reads the intent.
 */
package com.zalnerix.training.trainingsession.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.proyecto.gymbody.tgcustom.R

/** Hosts the training graph: the member's training-plan sessions. */
class TrainingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training)
    }
}
