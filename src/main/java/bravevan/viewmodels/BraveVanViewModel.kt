/*
 * Tracks the onboarding assistant's completion for a card. refreshProgress fetches the tasks off
 * the main thread, counts the performed ones and stores a Progress with a rounded-up percentage.
 * appTheme exposes the center's primary colour, which can be turned into a Compose Color.
 * refreshProgress is a suspend function, so callers must run it from a coroutine; init does not
 * call it.
 */
package bravevan.viewmodels

import androidx.annotation.ColorInt
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanActionType
import induction.InductionAssistantRepository
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import repository.SettingsRepository
import result.Result

/** The onboarding assistant's progress for the home's assistant card, in the center's main colour. */
class BraveVanViewModel(
    private val settingsRepository: SettingsRepository,
    private val braveVanRepository: InductionAssistantRepository
) : ViewModel() {
    private val mutableUiState = MutableStateFlow(UiState())
    val uiState = mutableUiState.asStateFlow()

    /**
     * A getter, so each read takes the primary colour that settings hold at that moment.
     */
    val appTheme get() = AppTheme(ThemeColor(settingsRepository.colors.primaryColorInt()))

    /** Asks for the tasks again; the card shows the share performed, rounded up as the assistant list does. */
    suspend fun refreshProgress() {
        // The previous progress stays visible while the new fetch runs.
        mutableUiState.value = mutableUiState.value.copy(loading = true)
        val result = withContext(Dispatchers.IO) { braveVanRepository.getOnBoardingTasks() }
        // Any result other than Success drops the earlier progress and leaves the card without
        // one.
        mutableUiState.value = when (result) {
            is Result.Success -> {
                val tasks = result.value
                val completed = tasks.count { it.state == BraveVanActionType.ACTION_PERFORMED.id }
                // For example, 2 of 3 tasks performed gives 66.67, which is rounded up to 67. An
                // empty list is set to 0 instead of being divided.
                val percentage = if (tasks.isEmpty()) 0 else ceil(completed.toFloat() / tasks.size * 100).toInt()
                UiState(progress = Progress(percentage, completed, tasks.size), loading = false)
            }
            else -> UiState(progress = null, loading = false)
        }
    }

    data class UiState(val progress: Progress? = null, val loading: Boolean = false)

    data class Progress(val percentageProgress: Int, val completedTasks: Int, val totalTasks: Int)

    class AppTheme(val mainColor: ThemeColor)

    class ThemeColor(@ColorInt val argb: Int) {
        fun toComposeColor() = Color(argb)
    }
}
