/*
 * A view model holding settings and shop repositories and a private LiveState of nullable value,
 * created empty at construction.
 */
package app.shop.viewmodel

import androidx.lifecycle.ViewModel
import repository.SettingsRepository
import livedata.LiveState
import repository.shop.paging.ShopRepository

class ShopSettingsViewModel(
    private val settingsRepository: SettingsRepository,
    private val shopRepository: ShopRepository,
) : ViewModel() {

    private val _recommendedProducts: LiveState<Any?> = LiveState()
}
