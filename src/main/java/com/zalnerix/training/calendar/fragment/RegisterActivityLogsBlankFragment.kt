/*
 * Shows an empty placeholder screen by inflating the shared blank layout and returning its root;
 * it has no state or behaviour of its own.
 */
package com.zalnerix.training.calendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import commonbinding.FragmentBlankBinding

class RegisterActivityLogsBlankFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = FragmentBlankBinding.inflate(layoutInflater).root
}
