package app.diary.legacy

import androidx.lifecycle.ViewModel
import app.ui.state.LiveState

class EmptyLegacyViewModel : ViewModel() {
    private val uiState = LiveState<LegacyCardUiState>()
}
