/*
 * Inflates the fragment_blank layout with the container's params without attaching it, and leaves
 * the adding to the fragment manager; the fragment keeps no state.
 */
package com.zalnerix.healthtest.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.proyecto.gymbody.tgcustom.R

class HealthTestBlankFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_blank, container, false)
    }
}
