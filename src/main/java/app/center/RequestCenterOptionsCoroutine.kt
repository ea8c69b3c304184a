/*
 * Builds the center's section list from the app config and then appends one section for each
 * external app stored as JSON in shared preferences. pendingLoad is computed on the IO dispatcher
 * first. When the config has no center customization, an empty default CenterTabCustomization is
 * used. centersLoaded is set before onBothLoaded is called.
 */
package app.center

import com.google.gson.Gson
import com.zalnerix.common.entities.api.ListExternalApps
import com.zalnerix.common.entities.api.customapp.Image
import com.zalnerix.common.entities.api.customapp.toCenterTabCustomization
import com.zalnerix.common.entities.uimodel.customapp.CenterSelectionCardType
import com.zalnerix.common.entities.uimodel.customapp.CenterTabCustomization
import com.zalnerix.common.entities.uimodel.customapp.CenterTabCustomizationType
import com.zalnerix.common.entities.uimodel.customapp.CenterTabSection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MyCenterViewModel.requestCenterOptions() {
    pendingLoad = withContext(Dispatchers.IO) {
        isDalvoTixEmpty()
    }
    mainCenterSections =
        (settings.getAppConfig().customApp?.center?.toCenterTabCustomization() ?: CenterTabCustomization())
            .sections.toMutableList()
    // An empty stored string makes Gson return null, and the safe call below then adds no external
    // sections.
    val externalApps = Gson().fromJson(
        settings.notificationPreferences.sharedPreferences.getString(
            settings.notificationPreferences.listExternalAppsKey,
            ""
        ) ?: "",
        ListExternalApps::class.java
    )
    // Each new section's position is the list's current size, so with three config sections the
    // external apps get positions 3, 4 and so on.
    externalApps?.forEach { externalApp ->
        mainCenterSections.add(
            CenterTabSection(
                nextScreen = true,
                position = mainCenterSections.size,
                cardType = CenterSelectionCardType.SECUNDARY,
                sectionType = CenterTabCustomizationType.EXTERNAL_APP,
                sectionName = externalApp.btnText,
                imageSmall = Image(null, externalApp.urlImage),
                imageMed = Image(null, externalApp.urlImage),
                urlNextScreen = externalApp.endPoint
            )
        )
    }
    centersLoaded.set(true)
    onBothLoaded()
}
