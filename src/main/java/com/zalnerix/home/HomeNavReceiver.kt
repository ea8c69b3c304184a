/*
 * Turns the home screen's broadcasts into view model calls, tab switches or both. HomeActivity
 * registers it with filter as not exported and unregisters it in onDestroy. Tab switches go
 * through TabClickHandler, which uses the activity's navController, so HomeScreen must have set
 * that first.
 */
package com.zalnerix.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import home.navigation.TabCommands

/**
 * The broadcasts that other screens send to the home screen: open the chat, profile or
 * marketplace tab, open the center tab at its contact section, and new chat messages (the chat
 * tab's badge).
 */
class HomeNavReceiver(val activity: HomeActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or an action not listed here does nothing.
        when (intent?.action) {
            NAV_TO_CHAT -> openTab(TabCommands.chatTab.route)
            NAV_TO_PROFILE -> openTab(TabCommands.profileTab.route)
            NAV_TO_SHOP -> openTab(TabCommands.marketplaceTab.route)
            // The scroll request is recorded in the view model before the center tab is opened.
            SCROLL_TO_CONTACT -> {
                activity.viewModel.scrollToContact()
                openTab(TabCommands.centerTab.route)
            }
            // This only ever sets the flag to true. Nothing here clears it.
            NOTIFY_HAS_NEW_MESSAGES -> activity.viewModel.setHasNewMessages(true)
        }
    }

    private fun openTab(route: String) {
        // The route is matched against the tabs in the current uiState. When no tab has that
        // route, nothing happens.
        activity.viewModel.uiState.value.tabs.firstOrNull { it.command.route == route }?.let {
            TabClickHandler(activity, it)()
        }
    }

    companion object {
        const val NAV_TO_CHAT = "com.Intelinova.TgApp.NAV_TO_CHAT"
        const val NAV_TO_PROFILE = "com.Intelinova.TgApp.NAV_TO_PROFILE"
        const val NAV_TO_SHOP = "com.Intelinova.TgApp.NAV_TO_SHOP"
        const val SCROLL_TO_CONTACT = "com.Intelinova.TgApp.SCROLL_TO_CONTACT"
        const val NOTIFY_HAS_NEW_MESSAGES = "com.Intelinova.TgApp.NOTIFY_HAS_NEW_MESSAGES"

        /**
         * The filter lists exactly the five actions that onReceive handles.
         */
        val filter = IntentFilter().apply {
            addAction(NAV_TO_CHAT)
            addAction(NAV_TO_PROFILE)
            addAction(NAV_TO_SHOP)
            addAction(SCROLL_TO_CONTACT)
            addAction(NOTIFY_HAS_NEW_MESSAGES)
        }
    }
}
