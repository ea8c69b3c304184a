package app.center

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.CenterContactData
import com.zalnerix.common.entities.uimodel.customapp.CenterTabSection
import com.zalnerix.common.entities.uimodel.diary.DietTodayData
import home.CenterScrollPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repositories.ExternalAppRepository
import repository.ContactRepository
import repository.DietRepository
import repository.LocalDataStore
import repository.SettingsRepository
import result.Result
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The center tab: the center's contacts and its sections (its custom app's or the app's own, then
 * its external apps) are requested together, and the screen is updated once both have answered;
 * the diet section asks for today's diet card.
 */
class MyCenterViewModel(
    val settings: SettingsRepository,
    val contactDetailsCenterRepository: ContactRepository,
    val dietRepository: DietRepository,
    private val localDataStore: LocalDataStore,
    private val externalAppRepository: ExternalAppRepository
) : ViewModel() {
    internal val mutableState = MutableStateFlow(MyCenterState(isLoading = true))
    val state: StateFlow<MyCenterState> = mutableState

    internal val mutableEvent = MutableStateFlow(MyCenterEvent())
    val event: StateFlow<MyCenterEvent> = mutableEvent

    internal val preferencesRepository = MyCenterPreferences(settings.context)

    internal var centerContacts: List<CenterContactData> = emptyList()
    internal var mainCenterSections: MutableList<CenterTabSection> = mutableListOf()
    internal var dietTodayData: DietTodayData? = null

    /** The center has no virtual classes: their section is left out. */
    internal var pendingLoad = false
    internal var sectionsLoaded = false
    internal var loadedItemCount = 0
    internal var contactsLoaded = false

    /** The contacts have answered. */
    internal val dalvoTixLoaded = AtomicBoolean(false)

    /** The sections are ready. */
    internal val centersLoaded = AtomicBoolean(false)

    init {
        viewModelScope.launch { requestCenterContact() }
        viewModelScope.launch {
            withContext(Dispatchers.IO) { externalAppRepository.saveExternalApps(settings.notificationPreferences) }
            requestCenterOptions()
        }
    }

    internal suspend fun isDalvoTixEmpty(): Boolean =
        (localDataStore.fetchDalvoTix() as? Result.Success)?.value?.all { it.categories.isEmpty() } ?: true

    internal fun canMemberCreateDiet(): Boolean = settings.getCenterSettings().centerPermission.canMemberCreateDiet

    internal fun onBothLoaded() {
        if (dalvoTixLoaded.get() && centersLoaded.get()) UpdateScreenCoroutine(this, false)()
    }

    /** The diet section: today's diet card, or the dialog telling the member to ask the center. */
    fun loadDietToday() {
        viewModelScope.launch { requestDietToday() }
    }

    /** Back from the diet card to the sections and contacts. */
    fun showCenter() = UpdateScreenCoroutine(this, false)()

    fun dismissDialog() = closeDialog()
}

/** What the center tab shows: the sections by card type, the contacts, or today's diet card. */
data class MyCenterState(
    val isLoading: Boolean = false,
    val isShowContactError: Boolean = false,
    val mainSections: List<CenterTabSection> = emptyList(),
    val secondarySections: List<CenterTabSection> = emptyList(),
    val centerContacts: List<CenterContactData> = emptyList(),
    val dietTodayData: DietTodayData? = null,
    val showContentView: Boolean = false,
    /** The tab is to open at its contacts. */
    val sectionsLoaded: Boolean = false,
    val loadedItemCount: Int = 0,
    val contactsLoaded: Boolean = false
)

/** The center tab's dialogs: ask the center for a diet, or a generic error. */
data class MyCenterEvent(
    val showContactDialog: Boolean = false,
    val showDialogError: Boolean = false
)

/** The device preferences the center tab reads: the one-time flag that opens it at its contacts. */
class MyCenterPreferences(context: Context) {
    val flagPreference = CenterScrollPreference(context)
}
