/*
 * Fetches new-message flags on the IO dispatcher and publishes true if any flag is true; an empty
 * list gives false.
 */
package app.diary.legacy

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun LegacyAccessChatDiaryViewModel.hasNewMessages() {
    viewModelScope.launch {
        val hasNewMessages = withContext(Dispatchers.IO) {
            val fetchNewMessages = conversationActiveRepository.fetchNewMessages()
            fetchNewMessages.any { it }
        }

        // The qualified this is needed because the local val shadows the property of the same
        // name.
        this@hasNewMessages.hasNewMessages.value = hasNewMessages
    }
}
