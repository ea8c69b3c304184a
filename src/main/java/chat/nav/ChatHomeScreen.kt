/*
 * Three Koin view models feed the screen: MyChatViewModel's uiStateFlow supplies the
 * conversations, the professional categories and the loading and error flags;
 * TimerGetVideoCallViewModel's roomActive decides whether an incoming-call panel shows;
 * VideoCallIncomingViewModel answers that call. Every navigation goes out through onAction as a
 * ChatNavAction, so the caller decides what each button opens. The search text lives in local
 * state, and each edit is also passed to the view model's filter.
 */
package chat.nav

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.chat.videocall.MyChatViewModel
import app.chat.videocall.TimerGetVideoCallViewModel
import app.chat.videocall.VideoCallIncomingViewModel
import app.chat.videocall.acceptVideoCallCoroutine
import app.chat.videocall.cancelVideoCallCoroutine
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.chat.videocall.RoomActiveDto
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * The chat tab: my conversations and the professionals' categories (reloaded on each resume,
 * filtered by one search), and the call that rings the member now (the active room, polled).
 */
@Composable
fun ChatHomeScreen(
    onAction: (ChatNavAction) -> Unit,
    viewModel: MyChatViewModel = koinViewModel(),
    timerViewModel: TimerGetVideoCallViewModel = koinViewModel(),
    incomingViewModel: VideoCallIncomingViewModel = koinViewModel()
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner gets the observer moved to it; onDispose
    // removes it, so a screen that has left composition stops reloading.
    DisposableEffect(lifecycleOwner) {
        // Adding the observer to a lifecycle that is already resumed replays ON_RESUME, so chats
        // also load on first composition.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.loadChats()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    val state by viewModel.uiStateFlow.collectAsState()
    val roomActive by timerViewModel.roomActive.collectAsState()
    val scope = rememberCoroutineScope()
    // This uses remember, not rememberSaveable, so the text starts empty again if the composition
    // is recreated.
    var query by remember { mutableStateOf("") }

    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row(Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.txt_chat_title), Modifier.weight(1f), fontWeight = FontWeight.Bold)
            TextButton(onClick = { onAction(ChatNavAction.ScanQrAction) }) { Text(stringResource(R.string.txt_chat_scan_qr)) }
            // The wallet button appears only when hasPremiumPermission is true for the current
            // context, checked at each recomposition.
            if (app.compose.util.ComposeUtils.hasPremiumPermission(androidx.compose.ui.platform.LocalContext.current)) {
                TextButton(onClick = { onAction(ChatNavAction.OpenWalletAction) }) { Text(stringResource(R.string.txt_chat_wallet)) }
            }
            TextButton(onClick = { onAction(ChatNavAction.OpenSettingsAction) }) { Text(stringResource(R.string.txt_chat_settings)) }
        }
        (roomActive as? RoomActiveDto)?.let { room ->
            Column(Modifier.fillMaxWidth().padding(vertical = 8.dp).testTag("incomingCall")) {
                // The caller's name comes first, then the room name, then an empty string.
                Text(stringResource(R.string.txt_chat_incoming_call, room.callerName ?: room.roomName ?: ""))
                Row {
                    Button(onClick = {
                        scope.launch {
                            // The result is split into a room id and a token; the call opens only
                            // when a token came back.
                            acceptVideoCallCoroutine(incomingViewModel, room.roomId) { (roomId, token) ->
                                if (token != null) onAction(ChatNavAction.OpenVideoCallAction(roomId, token))
                            }
                        }
                    }) { Text(stringResource(R.string.txt_chat_accept_call)) }
                    // Rejecting passes an empty callback, so the panel stays until roomActive
                    // stops holding a RoomActiveDto.
                    TextButton(onClick = {
                        scope.launch { cancelVideoCallCoroutine(incomingViewModel, room.roomId) {} }
                    }) { Text(stringResource(R.string.txt_chat_reject_call)) }
                }
            }
        }
        // Each edit updates both the shown text and the view model's filter.
        OutlinedTextField(
            value = query,
            onValueChange = {
                query = it
                viewModel.filter(it)
            },
            label = { Text(stringResource(R.string.txt_search)) },
            modifier = Modifier.fillMaxWidth().testTag("chatSearch")
        )
        // The error line sits above the list and doesn't hide it.
        if (state.notifyError) Text(stringResource(R.string.txt_chat_error))
        LazyColumn(Modifier.fillMaxSize().testTag("chatList")) {
            item { Text(stringResource(R.string.txt_chat_conversations), Modifier.padding(top = 12.dp), fontWeight = FontWeight.Bold) }
            // The no-conversations line waits for loading to finish, so an empty list during
            // loading shows nothing.
            if (!state.loading && state.conversationList.isEmpty()) {
                item { Text(stringResource(R.string.txt_chat_no_conversations)) }
            }
            items(state.conversationList) { conversation ->
                Column(Modifier.fillMaxWidth().clickable { onAction(ChatNavAction.OpenConversationAction(conversation)) }.padding(vertical = 8.dp)) {
                    Text(conversation.name, fontWeight = FontWeight.Bold)
                    // The last-message line is left out when it is null.
                    conversation.lastMessage?.let { Text(it) }
                }
            }
            item { Text(stringResource(R.string.txt_chat_professionals), Modifier.padding(top = 12.dp), fontWeight = FontWeight.Bold) }
            items(state.professionalList) { category ->
                Text(category.name, Modifier.fillMaxWidth().clickable { onAction(ChatNavAction.OpenProfessionalChatAction(category)) }.padding(vertical = 8.dp))
            }
        }
    }
}
