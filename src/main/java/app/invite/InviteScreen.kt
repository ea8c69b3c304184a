/*
 * Shows the corporate invited-users screen with a back-navigating top bar, a bottom bar whose
 * action requests an invitation link, and a body that shows either an empty-state message or a
 * lazy list of users. Everything follows the view model's state flow, collected as Compose state,
 * so changes to the list, loading flag or error flag recompose it. Loading is raised before each
 * request, and the list reloads on every resume.
 */
package app.invite

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.exercise.ui.LoadingIndicator
import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar
import app.invite.GuestEmptyTextContent
import app.ui.util.AppUtils.defaultTextStyle
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import settings.corporateinvite.UserInvitedCorporateViewModel
import settings.corporateinvite.getListUserInvited

@Composable
fun InviteScreen(
    onBackPressed: () -> Unit,
    viewModel: UserInvitedCorporateViewModel = koinViewModel(),
) {
    // Both colours come from the settings repository and are applied to the bottom bar only.
    val backgroundColor = viewModel.settingsRepository.colors.primaryColor()
    val contentColor = viewModel.settingsRepository.colors.secondaryColor()
    val context = LocalContext.current
    // Reading .value during composition subscribes this composable, so every new state from the
    // view model triggers recomposition.
    val listState = viewModel.state.collectAsState()

    // A new InviteClickAction is built on each recomposition, capturing the current context for
    // opening the link.
    Scaffold(

        topBar = {
            TopAppBar(
                config =
                        RecoverAccessTopBarConfig(
                                title = stringResource(R.string.txt_guess_acciona),
                                hasNavigationIcon = true,
                                colorNav = colorResource(R.color.white),
                                onClickNavigation = onBackPressed,
                        )
            )
        },
        bottomBar = {
            GuestEmptyTextContent(
                    infoText = stringResource(R.string.txt_shared_link_register_acciona),
                    urlImage = painterResource(R.drawable.ic_external_link),
                    backgroundColor = backgroundColor,
                    contentColor = contentColor,
                    onClickAction = InviteClickAction(
                            viewModel = viewModel,
                            context = context
                    )
            )
        }
    ) { paddingValues ->
        if (listState.value.userInvitedList.isEmpty()) {
            // Empty state shows only the centred message on white, padded by the Scaffold insets
            // so it clears the top and bottom bars.
            Box(
                    modifier =
                            Modifier
                                    .padding(paddingValues)
                                    .fillMaxSize()
                                    .background(colorResource(R.color.white))
            ) {
                Text(
                        text = stringResource(R.string.txt_guest_empty_acciona),
                        modifier =
                                Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 32.dp)
                                        .align(Alignment.Center),
                        textAlign = TextAlign.Center,
                        style = defaultTextStyle().copy(color = colorResource(R.color.text_light_gray))
                )
            }
        } else {
            // The builder receives the State object rather than the list, and reads the list when
            // the lazy content is built.
            LazyColumn(
                    modifier =
                            Modifier
                                    .padding(paddingValues)
                                    .fillMaxSize()
                                    .background(colorResource(R.color.white)),
                    content = InvitedUsersListBuilder(listState, viewModel)
            )
        }
    }

    // Keyed on the error flag, so the effect restarts only when the flag changes: false to true
    // shows one toast, staying true shows none again, and true to false does nothing.
    LaunchedEffect(listState.value.error) {
        if (listState.value.error) {
            Toast.makeText(
                    context,
                    R.string.txt_generic_error_message,
                    Toast.LENGTH_LONG
            )
                    .show()
        }
    }

    // Placed after the Scaffold in the composition and emitted only while loading is true, so
    // clearing the flag removes it.
    if (listState.value.loading) {
        Box(
                modifier =
                        Modifier
                                .fillMaxSize()
                                .background(colorResource(R.color.white))
        ) {
            LoadingIndicator(
                    color = colorResource(R.color.corporate_color),
                    modifier = Modifier.align(Alignment.Center)
            )
        }
    }

    // Reloads the invited users every time the screen is resumed.
    fun updateState(event: Lifecycle.Event) {
        // Other lifecycle events are ignored; loading is set before the launch, so the indicator
        // is shown from the start of the request.
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.updateState(loading = true)
            viewModel.viewModelScope.launch { viewModel.getListUserInvited() }
        }
    }
    // Passed by reference to LifecycleEffect as its event handler.
    LifecycleEffect(::updateState)
}
