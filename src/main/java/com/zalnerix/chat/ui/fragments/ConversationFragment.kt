/*
 * The conversation arrives as a Serializable argument, and its id seeds the Koin-built
 * ConversationViewModel. onCreate, once per fragment instance, stores the conversation in the view
 * model, opens the connection and loads the latest page; onResume rechecks the connection each
 * time. The Compose view reads four LiveData from the view model: the active conversation, the
 * messages, the last loaded page and the connection error. Older pages and sending go back through
 * the view model.
 */
package com.zalnerix.chat.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.chat.videocall.ConversationViewModel
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** conversation_graph's screen: a conversation's messages, older pages on demand, and sending. */
class ConversationFragment : Fragment() {

    /**
     * Read from the arguments on each access; requireArguments throws when the fragment has none,
     * and the cast fails if the value isn't a ConversationActive.
     */
    private val conversation: ConversationActive
        get() = requireArguments().getSerializable("conversation") as ConversationActive

    /**
     * The lazy delegate first builds the view model in onCreate, passing the conversation's id as
     * its Koin parameter.
     */
    private val viewModel: ConversationViewModel by viewModel { parametersOf(conversation.id) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These three run in onCreate, not onCreateView, so recreating only the view doesn't
        // reconnect or reload.
        viewModel.conversationActive.value = conversation
        viewModel.connect()
        viewModel.getLastMessages()
    }

    override fun onResume() {
        super.onResume()
        viewModel.checkConnection()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val active by viewModel.conversationActive.observeAsState()
                val messages by viewModel.messages.observeAsState()
                val page by viewModel.lastMessages.observeAsState()
                val error by viewModel.connectionError.observeAsState()
                var text by remember { mutableStateOf("") }
                Column(Modifier.fillMaxSize().padding(16.dp)) {
                    Text(active?.name.orEmpty(), fontWeight = FontWeight.Bold)
                    if (error == true) Text(stringResource(R.string.txt_chat_connection_error))
                    // reverseLayout puts the first item at the bottom, so the first message sits
                    // nearest the input and items added after the messages appear above them.
                    LazyColumn(Modifier.weight(1f).fillMaxWidth().testTag("messageList"), reverseLayout = true) {
                        items(messages.orEmpty()) { message ->
                            Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                                message.author?.let { Text(it, fontWeight = FontWeight.Bold) }
                                Text(message.body.orEmpty())
                            }
                        }
                        // When the last page has a nextToken, an older-messages button shows above
                        // the messages and asks for that page; without a token, no button shows.
                        page?.nextToken?.let { next ->
                            item {
                                TextButton(onClick = { viewModel.getLastMessages(next) }) {
                                    Text(stringResource(R.string.txt_chat_older_messages))
                                }
                            }
                        }
                        // Shown only when the messages list is present and empty; while it is
                        // null, before the first value, the list stays blank.
                        if (messages?.isEmpty() == true) item { Text(stringResource(R.string.txt_chat_no_messages)) }
                    }
                    Row(Modifier.fillMaxWidth()) {
                        OutlinedTextField(
                            value = text,
                            onValueChange = { text = it },
                            label = { Text(stringResource(R.string.txt_chat_write_message)) },
                            modifier = Modifier.weight(1f).testTag("messageInput")
                        )
                        // Blank text is ignored; otherwise the trimmed text is sent and the field
                        // is cleared, so "  hi " sends "hi".
                        Button(onClick = {
                            if (text.isNotBlank()) {
                                viewModel.sendMessage(text.trim())
                                text = ""
                            }
                        }) { Text(stringResource(R.string.txt_chat_send)) }
                    }
                }
            }
        }
}
