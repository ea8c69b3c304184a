/*
 * A fragment whose whole UI is a Compose navigation host inside a view-binding layout, with a
 * Koin-injected AppViewModel passed down to that host.
 */
package com.zalnerix.diary.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.compose.rememberNavController

import com.google.firebase.analytics.FirebaseAnalytics

import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.diary.databinding.FragmentNavDiaryBinding

import app.navigation.MainNavHost

import org.koin.androidx.viewmodel.ext.android.viewModel

import viewmodel.AppViewModel

class NavDiaryFragment: Fragment() {

    private val viewModel: AppViewModel by viewModel()
    private lateinit var binding: FragmentNavDiaryBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so the home-screen event is logged once per fragment instance, not
        // each time its view is recreated.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        firebaseAnalytics.logEvent("View_HomeScreen", null)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and then bound, and the root is returned for the fragment
        // manager to attach.
        binding = FragmentNavDiaryBinding.bind(
            layoutInflater.inflate(
                R.layout.fragment_nav_diary,
                null,
                false
            )
        )

        binding.navToDiary.apply {
            setContent {
                // Remembered across recompositions of this content, so a recreated view starts
                // with a new controller and back stack.
                val navController = rememberNavController()
                MainNavHost(
                    navController = navController,
                    context = requireContext(),
                    viewModel = viewModel
                )
            }
        }
        return binding.root
    }
}
