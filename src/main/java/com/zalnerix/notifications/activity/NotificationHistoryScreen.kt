/*
 * Renders the notification history inside its own one-route NavHost. The route is a LazyColumn
 * whose first item is NotificationsScreen, given the back callback, followed by one entry per item
 * of the view model's state. Each entry is a date label and the message. Unread messages are bold,
 * and the one whose idPush equals args.idPush gets a tinted background. The view model comes from
 * Koin unless one is passed in.
 */
package com.zalnerix.notifications.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.ui.notifications.DateLabel
import app.ui.notifications.NotificationsScreen
import app.ui.notifications.NotificationsViewModel
import app.ui.util.AppUtils
import notificationargs.NotificationHistoryViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * The member's notification history under the notifications' head (back, title, mark all as read,
 * the empty state), newest first, each under its date; the push notification that opened the
 * screen (args.idPush) stands out in the accent colour.
 */
@Composable
fun NotificationHistoryScreen(
    navController: NavHostController,
    onBack: () -> Unit,
    args: NotificationHistoryViewModel,
    viewModel: NotificationsViewModel = koinViewModel()
) {
    // The start destination must match the single route's name, or the host has nothing to show.
    NavHost(navController = navController, startDestination = "notificationHistory") {
        composable("notificationHistory") {
            // collectAsState recomposes this route whenever the view model's state emits.
            val uiState by viewModel.state.collectAsState()
            val mainColor = viewModel.colors.main.toColor()
            // Only IllegalStateException is caught; it leaves timeZone null for DateLabel, while
            // any other exception propagates.
            val timeZone = try {
                viewModel.timeZone()
            } catch (e: IllegalStateException) {
                null
            }
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                item { NotificationsScreen(viewModel, onClickBack = onBack) }
                // Entries keep the order of uiState.items; nothing is sorted here.
                items(uiState.items) { notification ->
                    val opened = notification.idPush == args.idPush
                    DateLabel(notification.date, timeZone, mainColor)
                    // The opened notification's background is the accent colour at 0.15 alpha;
                    // every other entry stays transparent.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(if (opened) mainColor.copy(alpha = 0.15f) else Color.Transparent)
                            .padding(16.dp),
                        text = notification.message,
                        fontWeight = if (notification.isRead) FontWeight.Normal else FontWeight.Bold,
                        style = AppUtils.bodyTextStyle()
                    )
                }
            }
        }
    }
}
