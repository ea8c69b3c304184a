/*
 * Draws the QR screen from the view model's uiState: a top bar with the close callback, a renew
 * button in the bottom bar, a mm'ss'' countdown, the QR image, a full-screen loading overlay and
 * an error toast. Renewal goes through CloseAction, which runs the same updateStatus(true) and
 * UpdateQrCoroutine sequence that ON_RESUME runs. ON_PAUSE cancels and clears the view model's
 * countDownTimer. The composable only reads state, and the changes it triggers come back to it
 * through the collected uiState.
 */
package app.qrcode

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.exercise.ui.TopAppBar
import app.exercise.ui.RecoverAccessTopBarConfig
import app.qr.GetQrWithTimeOfLifeViewModel
import app.qr.UpdateQrCoroutine
import app.ui.util.AppUtils
import app.ui.dialog.ButtonWithText
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun QrScreen(
    closeActivity: () -> Unit,
    viewModel: GetQrWithTimeOfLifeViewModel = koinViewModel(),
) {
    // The primary color fills the renew button and tints the spinner, while the secondary color is
    // the button's content color.
    val primaryColor = viewModel.settingsRepository.colors.primaryColor()
    val secondaryColor = viewModel.settingsRepository.colors.secondaryColor()
    // collectAsState makes each new uiState emission recompose the whole screen, which keeps the
    // button, countdown, dimming and overlay in step.
    val qrWithTimeOfLifeUiState by viewModel.uiState.collectAsState()

    // LocalContext can only be read during composition, so it is captured here for the Toast shown
    // further down.
    val context = LocalContext.current
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(AppUtils.resourceColor(R.color.white)),
        topBar = {
            TopAppBar(
                RecoverAccessTopBarConfig(
                    stringResource(R.string.txt_my_qr),
                    true,
                    closeActivity,
                    colorNav = AppUtils.resourceColor(R.color.white)
                )
            )
        },
        bottomBar = {
            // The QR can only be renewed once the current one has expired
            ButtonWithText(
                text = stringResource(R.string.btn_txt_update_qr),
                backgroundColor = primaryColor,
                contentColor = secondaryColor,
                onClick = CloseAction(viewModel),
                enabled = qrWithTimeOfLifeUiState.secondsLeft <= 0L
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(AppUtils.resourceColor(R.color.white)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The check uses >= so that zero still shows 00' 00'' once time runs out, while any
            // negative value hides the countdown row.
            if (qrWithTimeOfLifeUiState.secondsLeft >= 0L) {
                // For example, 125 seconds gives minutes 2 and seconds 5, which is shown as "02'
                // 05''".
                val minutes = qrWithTimeOfLifeUiState.secondsLeft / 60
                val seconds = qrWithTimeOfLifeUiState.secondsLeft % 60
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(id = R.string.txt_time_left_label),
                        style = AppUtils.labelTextStyle()
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Each part is zero-padded by hand below 10, and minutes have no upper cap, so
                    // 6000 seconds prints "100' 00''".
                    Text(
                        text = "%s' %s''".format(
                            if (minutes >= 10) minutes.toString() else "0$minutes",
                            if (seconds >= 10) seconds.toString() else "0$seconds",
                        ),
                        style = AppUtils.valueTextStyle()
                    )
                }
            }

            // With a null bitmap no image is drawn. Otherwise the image drops to 0.2 alpha once
            // secondsLeft reaches 0, which is the same moment the renew button becomes enabled.
            qrWithTimeOfLifeUiState.qrBitmap?.let { bitmap ->
                Image(
                    bitmap = bitmap,
                    contentDescription = null,
                    modifier = Modifier
                        .size(300.dp)
                        .aspectRatio(1f)
                        .alpha(alpha = if (qrWithTimeOfLifeUiState.secondsLeft > 0L) 1F else 0.2F),
                )
            }
        }
    }

    // The overlay is emitted after the Scaffold, so it paints on top of it, and its white
    // background hides the screen while loading.
    if (qrWithTimeOfLifeUiState.isLoading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppUtils.resourceColor(R.color.white))
        ) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = primaryColor
            )
        }
    }

    // The toast is raised during composition, so it appears again on any recomposition that still
    // sees hasError as true. updateStatus() is then called with its default argument.
    if (qrWithTimeOfLifeUiState.hasError) {
        Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
        viewModel.updateStatus()
    }

    // Reload the QR when the screen resumes and stop the countdown when it pauses
    LifecycleEffect { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // This matches CloseAction, so returning to the screen requests a new QR just as the
            // renew button does.
            viewModel.updateStatus(true)
            viewModel.viewModelScope.launch { UpdateQrCoroutine(viewModel)() }
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            // Cancelling stops the countdown from ticking while the screen is paused. The next
            // ON_RESUME starts a fresh reload.
            viewModel.countDownTimer?.cancel()
            viewModel.countDownTimer = null
        }
    }
}
