/*
 * Top-level home composable that collects the view model's UI state, creates the nav controller
 * and custom color state, and stores both on the activity. It then lays out a scaffold with the
 * tab bar and the nav host. The bottom bar and ColorChangeReceiver read those activity fields,
 * which is why they are assigned before the Scaffold. It also forwards a pending push notification
 * to the notification history screen. Finally, it ties the color receiver to an effect and to the
 * activity lifecycle.
 */
package com.zalnerix.home

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.navigation.compose.rememberNavController
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.notifications.NotificationPushConfig
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import com.zalnerix.notifications.activity.NotificationHistoryActivity
import home.HomeViewModel

class HomeScreen(val activity: HomeActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val state: State<HomeViewModel.HomeState> = activity.viewModel.uiState.collectAsState()
        // rememberNavController keeps the same controller across recompositions, so reassigning
        // the field on each pass still points at the controller used by the NavHost and the tab
        // items.
        activity.navController = rememberNavController()
        val customColor = activity.viewModel.colors.customColor.composeColor()
        // A new state is built and stored only on the first composition. Otherwise the stored
        // state is reused, so customColor only seeds it.
        val colorState = remember { mutableStateOf(customColor) }
        // ColorChangeReceiver writes new colors through this field, and BottomNavItemsContent
        // reads them from it.
        activity.colorCustom = colorState as MutableState<Color>
        val badgeColor = colorResource(R.color.status_red)
        // The effect and the lifecycle observer below both receive this instance, so they act on
        // the same receiver object.
        val colorReceiver = ColorChangeReceiver(activity)

        Scaffold(
            Modifier.background(Color.White, RectangleShape),
            bottomBar = { HomeBottomBarContent(activity, state, badgeColor)() }
        ) { paddingValues ->
            HomeScaffoldPaddingContent(activity)(paddingValues)
        }

        // A pending push notification opens the notification history and is then cleared.
        val notificationPushConfig: NotificationPushConfig? = state.value.notificationPushConfig
        if (notificationPushConfig != null) {
            // The activity is started from composition, so any composition that sees a non-null
            // config starts it.
            val intent = Intent(activity, NotificationHistoryActivity::class.java)
            intent.putExtra("idPush", notificationPushConfig.idPush)
            intent.putExtra("message", notificationPushConfig.message)
            activity.startActivity(intent)
            activity.viewModel.clearPushNotification()
        }

        val context = LocalContext.current as Context
        // With Unit as the key, the effect runs once when HomeScreen enters composition, and its
        // handle is disposed when HomeScreen leaves.
        DisposableEffect(Unit, ColorReceiverEffect(context, colorReceiver))
        // The observer registers the receiver each time the lifecycle reaches ON_RESUME.
        LifecycleEffect(ReceiverLifecycleObserver(context, colorReceiver))
    }
}
