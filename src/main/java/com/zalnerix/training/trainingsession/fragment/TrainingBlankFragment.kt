/*
 * Fragment whose view is only the inflated blank layout, with no state or behaviour of its own.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import commonbinding.FragmentBlankBinding

class TrainingBlankFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent and no attachment, so the container is ignored.
        return FragmentBlankBinding.inflate(
            layoutInflater,
            null,
            false
        ).root
    }
}
