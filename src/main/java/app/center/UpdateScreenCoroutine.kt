/*
 * Builds the center screen's state from the view model's current sections. It copies the section
 * list and drops VIRTUALS sections while pendingLoad is set. It then splits the remaining sections
 * by card type into main and secondary lists and publishes them in one MyCenterState.
 */
package app.center

import com.zalnerix.common.entities.uimodel.customapp.CenterSelectionCardType
import com.zalnerix.common.entities.uimodel.customapp.CenterTabCustomizationType

class UpdateScreenCoroutine(
    private val viewModel: MyCenterViewModel,
    private val forceUpdate: Boolean
) {
    operator fun invoke() = with(viewModel) {
        val allSections = mainCenterSections.toList().let {
            if (pendingLoad) {
                it.filter { section -> section.sectionType != CenterTabCustomizationType.VIRTUALS }
            } else {
                it
            }
        }
        // sectionsLoaded is overwritten here before it is read below, so when forceUpdate is false
        // only the preference flag can make the published value true.
        sectionsLoaded = forceUpdate
        // One-time flag: it is cleared as soon as it has been read as set
        val flagPreference = preferencesRepository.flagPreference
        val flagWasSet = flagPreference.preferences.getBoolean(flagPreference.key, false)
        if (flagWasSet) {
            flagPreference.preferences.edit().putBoolean(flagPreference.key, false).apply()
        }
        // contactsLoaded is published as true whenever a push notification is pending, even if
        // contacts were never loaded.
        mutableState.value = MyCenterState(
            mainSections = allSections.filter { it.cardType == CenterSelectionCardType.MAIN },
            secondarySections = allSections.filter { it.cardType == CenterSelectionCardType.SECUNDARY },
            centerContacts = centerContacts,
            sectionsLoaded = flagWasSet || sectionsLoaded,
            loadedItemCount = loadedItemCount,
            contactsLoaded = settings.notificationPreferences.hasPushNotificationPending || contactsLoaded
        )
    }

}
