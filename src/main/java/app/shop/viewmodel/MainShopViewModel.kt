/*
 * Exposes shop categories, recommended products and highlights as read-only StateFlows for
 * observers. The mutable flows behind them are internal so the three loader classes can write to
 * them. load() launches those loaders as separate coroutines in viewModelScope. They run
 * concurrently, can finish in any order, and are cancelled when the view model is cleared.
 */
package app.shop.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import repository.SettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import repository.shop.paging.ShopRepository

class MainShopViewModel(
    private val settingsRepository: SettingsRepository,
    internal val shopRepository: ShopRepository,
) : ViewModel() {

    /**
     * Starts at null until the categories loader finishes; afterwards it holds a list, which is
     * empty on failure.
     */
    internal val categoriesState = MutableStateFlow<List<Any>?>(null)
    val categories: StateFlow<List<Any>?> = this.categoriesState.asStateFlow()

    internal val recommendedState = MutableStateFlow<Any?>(null)
    val recommended: StateFlow<Any?> = this.recommendedState.asStateFlow()

    internal val highlightsState = MutableStateFlow<Any?>(null)
    val highlights: StateFlow<Any?> = this.highlightsState.asStateFlow()

    /** Loads the categories, the recommended and the highlighted products. */
    fun load() {
        // Each launch is independent, so one loader failing or stalling does not hold up the other
        // two; calling load() again starts three more.
        viewModelScope.launch { GetShopCategoriesCoroutine(this@MainShopViewModel)() }
        viewModelScope.launch { GetProductRecommendedCoroutine(this@MainShopViewModel)() }
        viewModelScope.launch { GetHighlightsProductsCoroutine(this@MainShopViewModel)() }
    }
}
