package com.proyecto.gymbody.tgcustom

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The launcher: hosts the main navigation graph, whose start is LaunchFragment. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
