/*
 * Hosts the chat screen and ties the chat view model's work to the screen's lifecycle. When the
 * view is created it finds the NavController, registers a broadcast receiver for the new-messages
 * action and passes the view lifecycle owner to ChatViewModel to set up the conversation. Messages
 * are reloaded on every resume and the push subscription is cancelled on every pause, so loading
 * follows visibility. On view destruction the view model is cleaned and the receiver is
 * unregistered, pairing with the registration in onViewCreated. The navigation callbacks move on
 * only while the current destination is main_chat.
 */
package com.zalnerix.chat.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import bindings.MyChatBinding
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.component.AddElementButton
import listeners.ChatNavigationListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodels.ChatViewModel
import viewmodels.NotificationViewModel
import viewmodels.SecondaryChatViewModel

class MyChatFragment : Fragment(), ChatNavigationListener, AddElementButton.AddElementListener {

    private lateinit var binding: MyChatBinding
    private lateinit var navController: NavController
    /**
     * Koin resolves these view models lazily on first access and scopes them to this fragment.
     */
    val chatViewModel: ChatViewModel by viewModel()
    private val secondaryChatViewModel: SecondaryChatViewModel by viewModel()
    private val sharedViewModel: NotificationViewModel by viewModel()

    private val newMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.Intelinova.TgApp.NOTIFY_HAS_NEW_MESSAGES") {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MyChatBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        // The view model is cleaned before super.onDestroyView runs, while the view is still
        // attached.
        chatViewModel.clean()
        // This pairs with the registration in onViewCreated, so exactly one registration exists
        // per created view.
        activity?.unregisterReceiver(newMessageReceiver)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        chatViewModel.cancelSubscriptionPush()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume undoes the cancellation in onPause whenever the screen returns
        // to the foreground.
        chatViewModel.loadMessages(existRefreshToken = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // navController is lateinit, so a navigation callback fired before this line would throw
        // UninitializedPropertyAccessException.
        navController = Navigation.findNavController(view)
        activity?.run {
            val filter = IntentFilter("com.Intelinova.TgApp.NOTIFY_HAS_NEW_MESSAGES")
            registerReceiver(newMessageReceiver, filter)
        }
        // The view's lifecycle owner is passed rather than the fragment, so anything bound to it
        // ends with this view.
        chatViewModel.setupConversation(viewLifecycleOwner)
    }

    /*
            ChatNavigationListener zone
     */

    override fun onQrClicked() {
        // NavController.navigate throws IllegalArgumentException when the action is unknown from
        // the current destination, so a second tap after leaving main_chat is ignored.
        if (navController.currentDestination?.id == R.id.main_chat) {
            navController.navigate(R.id.nav_to_qr)
        }
    }

    override fun onWalletClicked() {
        if (navController.currentDestination?.id == R.id.main_chat) {
            navController.navigate(R.id.nav_to_wallet)
        }
    }

    override fun onSettingsClicked() {
        if (navController.currentDestination?.id == R.id.main_chat) {
            navController.navigate(R.id.nav_to_settings)
        }
    }

    /* AddElementListener */
    override fun onAddElementClick() {
        chatViewModel.professionalCategories.map { it }
    }
}
