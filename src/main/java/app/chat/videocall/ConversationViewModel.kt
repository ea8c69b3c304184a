/*
 * Holds one chat conversation's screen state in LiveState holders and reacts to the hub client's
 * callbacks as its Listener. Connecting, reconnecting, loading basic data, fetching a message page
 * and previewing a file each launch a helper coroutine in viewModelScope that is handed this view
 * model and works on its fields. Sending goes straight through the hub client on the IO
 * dispatcher, and any exception raises connectionError, which is also what checkConnection needs
 * before it tries again. An incoming message for this conversation refreshes the active
 * conversations and then the last message, and the hub client is disconnected when the view model
 * is cleared.
 */
package app.chat.videocall

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import chathub.ChatHubClient
import com.zalnerix.common.entities.api.chat.conversation.ConversationDto
import com.zalnerix.common.entities.api.chat.toMessage
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.Message
import common.FileInfo
import common.FilePreviewStatus
import data.ConversationActiveRepository
import io.ChatDataSource
import io.ChatRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveState
import org.json.JSONArray
import preferences.ChatPreferences
import repository.LoginRepository
import repository.SettingsRepository
import preferences.ChatSession

/** A conversation with a professional: the hub's connection, its messages page by page, sending. */
class ConversationViewModel(
    videoCallId: String,
    private val context: Context,
    private val chatDataSource: ChatDataSource,
    val chatRepository: ChatRepository,
    val conversationActiveRepository: ConversationActiveRepository,
    private val settingsRepository: SettingsRepository,
    private val loginRepository: LoginRepository,
    private val chatPreferences: ChatPreferences,
) : ViewModel(), ChatHubClient.Listener {

    /**
     * The kind of send last started, held in action so bound views can observe it.
     */
    enum class MessageType { SEND_TEXT_MESSAGE, SEND_FILE_MESSAGE }

    /**
     * The id received as videoCallId serves as the conversation id for paging, sending and
     * matching incoming messages.
     */
    val conversationId: String = videoCallId
    val chatAuthRepository: ChatRepository get() = chatRepository
    /**
     * A getter, so each read returns chatDataSource's current client rather than a copy held here.
     */
    val chatClient: ChatHubClient get() = chatDataSource.chatClient
    val session = ChatSession(context)

    val connectionError = LiveState<Boolean>()
    val connected = LiveState<Boolean>()
    val conversationActive = LiveState<ConversationActive>()
    /**
     * The raw page the paging helper last stored; getLastMessages reads it as soon as that helper
     * returns.
     */
    val lastMessages = LiveState<ConversationDto?>()
    val lastMessage = LiveState<Message>()
    /** The messages shown, newest first. */
    val messages = LiveState<List<Message>>()
    var fileInfo: FileInfo? = null
    val fileStatus = LiveState<Pair<FilePreviewStatus, String?>>()
    val action = ObservableField<MessageType>()

    fun connect() {
        viewModelScope.launch { connectCoroutine(this@ConversationViewModel) }
    }

    /** Connects again after the connection failed. */
    fun checkConnection() {
        // Acts only after a failure; clearing the flag before launching stops a second call from
        // starting another attempt while this one runs.
        if (connectionError.value == true) {
            connectionError.value = false
            viewModelScope.launch { checkConnectionCoroutine(this@ConversationViewModel) }
        }
    }

    fun searchBasicData() {
        viewModelScope.launch { SearchBasicDataCoroutine(this@ConversationViewModel).run() }
    }

    /** Loads the newest page (nextToken null) or the page after the last one loaded. */
    fun getLastMessages(nextToken: String? = null) {
        viewModelScope.launch {
            getLastMessagesCoroutine(this@ConversationViewModel, conversationId, PAGE_SIZE, nextToken)
            // The helper has finished by this point, so lastMessages holds this page; a missing
            // page adds nothing.
            val page = lastMessages.value?.messages.orEmpty().map { it.toMessage() }
            // A null token starts over with only the newest page, while a token appends the next
            // page after those already shown. For example, 20 shown plus a page of 20 gives 40
            // messages, with the new ones at indices 20 to 39.
            messages.value = (if (nextToken == null) emptyList() else messages.value.orEmpty()) + page
        }
    }

    fun sendMessage(text: String) {
        // Set before the send starts, so it marks a text send even when that send fails.
        action.set(MessageType.SEND_TEXT_MESSAGE)
        viewModelScope.launch {
            try {
                // The hub invocation runs off the main thread, with the target name, the
                // conversation id and the text as its arguments.
                withContext(Dispatchers.IO) { chatClient.send("SendMessage", conversationId, text) }
            } catch (e: Exception) {
                // Any exception raises the flag, which is what lets checkConnection try again.
                connectionError.value = true
            }
        }
    }

    fun previewFile(fileUri: Uri, contentResolver: ContentResolver) {
        viewModelScope.launch { PreviewFileCoroutine(this@ConversationViewModel, fileUri, contentResolver).run() }
    }

    /** Puts the last message at the head of the shown ones, once. */
    fun updateView() {
        val message = lastMessage.value ?: return
        val shown = messages.value.orEmpty()
        // Matching by id stops a repeated call, or a message already loaded with a page, from
        // being shown twice.
        if (shown.none { it.id == message.id }) messages.value = listOf(message) + shown
    }

    override fun onConnected(connectionId: String) {
        connected.value = true
    }

    override fun onMessage(target: String, arguments: JSONArray) {
        // Only ReceiveMessage events whose first argument equals this conversation's id are
        // handled.
        if (target == "ReceiveMessage" && arguments.optString(0) == conversationId) {
            viewModelScope.launch {
                // Both calls run in order in one coroutine, so the active conversations are
                // fetched before the last message is updated.
                conversationActiveRepository.getActiveConversations()
                UpdateLastMessageCoroutine(this@ConversationViewModel).run()
            }
        }
    }

    override fun onConnectionError() {
        connectionError.value = true
    }

    override fun onCleared() {
        // The client comes from the shared data source and is disconnected when this screen's view
        // model goes away.
        chatClient.disconnect()
    }

    companion object {
        /**
         * The number of messages requested per page.
         */
        const val PAGE_SIZE = 20
    }
}
