/*
 * Holds a private LiveState of LegacyCardUiState and declares nothing else.
 */
package app.diary.legacy

import androidx.lifecycle.ViewModel
import livedata.LiveState

class EmptyLegacyViewModel : ViewModel() {
    private val uiState = LiveState<LegacyCardUiState>()
}
