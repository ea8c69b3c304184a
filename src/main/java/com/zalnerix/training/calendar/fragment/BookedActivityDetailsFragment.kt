/*
 * Hosts a Compose screen for one booked activity inside a Fragment. The view is a ComposeView
 * themed with AppTheme, and its content comes from BookedActivityDetailsContentLambda, which
 * receives this fragment. The navigation arguments and the injected SettingsRepository are both
 * resolved lazily on first access.
 */
package com.zalnerix.training.calendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import repository.SettingsRepository
import calendarnav.BookedActivityDetailsFragmentArgs
import com.zalnerix.commonfunctions.composable.AppTheme
import org.koin.android.ext.android.inject

class BookedActivityDetailsFragment : Fragment() {
    val args by navArgs<BookedActivityDetailsFragmentArgs>()
    private val dependency by inject<SettingsRepository>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The composition is disposed when the view tree's lifecycle owner is destroyed,
                // so it is released along with the fragment's view.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                AppTheme {
                    // The fragment is passed in and the returned value is invoked straight away,
                    // which emits its composable content inside the theme.
                    BookedActivityDetailsContentLambda(this@BookedActivityDetailsFragment)()
                }
            }
        }
    }
}
