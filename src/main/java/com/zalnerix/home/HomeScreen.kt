package com.zalnerix.home

import app.ui.util.v0_2
import android.content.Context
import android.content.Intent
import androidx.compose.ui.platform.LocalContext
import b1.n0_2
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.notifications.NotificationPushConfig
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import com.zalnerix.notifications.activity.NotificationHistoryActivity
import e4.j0_2
import f0.k4
import home.HomeViewModel
import l0.g_2
import l0.j1_2
import l0.u0_2

/**
 * Home root: scaffold with the bottom bar and nav host, the push notification redirect, and color
 * broadcast wiring.
 */
class HomeScreen(val activity: HomeActivity) : Function2<g_2, Int, Unit> {
    override fun invoke(composer: g_2, changed: Int) {
        if (changed and 0xB == 0x2 && composer.s()) {
            composer.x()
            return
        }

        val state: j1_2<HomeViewModel.HomeState> = dd.b_2.u(activity.viewModel.uiState, composer)
        // Replaced on the activity during every composition, so nested content reads the
        // controller from the latest pass.
        activity.navController = la.a_2.K(arrayOf<j0_2>(), composer)
        val customColor = activity.viewModel.colors.customColor.composeColor(composer)
        composer.e(-492369756)
        var colorState = composer.f()
        // A new state is built and stored only when the stored value equals g_2.a_2.a. Otherwise
        // the stored state is reused, so customColor only seeds it.
        if (colorState === g_2.a_2.a) {
            colorState = dd.b_2.R(b1.z_2(customColor))
            composer.B(colorState)
        }
        composer.F()
        @Suppress("UNCHECKED_CAST")
        activity.colorCustom = colorState as j1_2<b1.z_2>
        val badgeColor = v0_2.T(R.color.status_red, composer)
        // A new receiver instance is created on every composition.
        val colorReceiver = ColorChangeReceiver(activity)

        k4.a(
            ad.a_2.i(w0.h_2.a_2.w, b1.z_2.e, n0_2.a),
            null,
            null,
            dd.b_2.x(
                composer,
                482624919,
                HomeBottomBarContent(activity, state, badgeColor)
            ),
            null,
            null,
            0,
            false,
            null,
            false,
            null,
            0.0f,
            0L,
            0L,
            0L,
            0L,
            0L,
            dd.b_2.x(
                composer,
                1496314015,
                HomeScaffoldPaddingContent(activity)
            ),
            composer,
            3072,
            12582912,
            131062
        )

        // A pending push notification opens the notification history and is then cleared.
        val notificationPushConfig: NotificationPushConfig? = state.value.notificationPushConfig
        if (notificationPushConfig != null) {
            val intent = Intent(activity, NotificationHistoryActivity::class.java)
            intent.putExtra("idPush", notificationPushConfig.idPush)
            intent.putExtra("message", notificationPushConfig.message)
            activity.startActivity(intent)
            // Without clearing, the config stays in state and the next composition would start the
            // activity again.
            activity.viewModel.clearPushNotification()
        }

        val context = composer.H(LocalContext) as Context
        u0_2.b(Unit, ColorReceiverEffect(context, colorReceiver), composer)
        // Registration happens on each resume through this observer, using the same context and
        // receiver as the effect.
        LifecycleEffect(ReceiverLifecycleObserver(context, colorReceiver), composer, 0)
    }
}
