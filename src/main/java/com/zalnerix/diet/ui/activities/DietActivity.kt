package com.zalnerix.diet.ui.activities

import android.os.Bundle
import base.BaseActivity
import com.proyecto.gymbody.tgcustom.R

/** Hosts the diet screens (diet_graph); the NavAction hub's OpenDiet opens it with the day in "dietDay". */
class DietActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diet)
    }
}
