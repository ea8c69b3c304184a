/*
 * Inflates the blank layout binding and returns its root as this fragment's whole view, with no
 * state, observers or listeners of its own.
 */
package com.zalnerix.training.trainingsession.fragment.workoutdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import commonbinding.FragmentBlankBinding

class WorkoutDetailsBlankFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentBlankBinding.inflate(layoutInflater, null)
        return binding.root
    }
}
