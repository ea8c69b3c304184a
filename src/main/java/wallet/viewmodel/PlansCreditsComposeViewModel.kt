package wallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.wallet.PlanSubscription
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlansCreditsComposeViewModel(
    private val loginRepository: repository.LoginRepository,
    private val centersRepository: repository.CentersRepository,
    private val walletRepository: walletdata.WalletRepository
): ViewModel() {

    private val state = MutableStateFlow(PlansCreditsState())
    val uiState = state.asStateFlow()
    val titleViewAll = MutableStateFlow("")
    val urlViewAll = MutableStateFlow("")

    data class PlansCreditsState(
        val loading: Boolean = false,
        val credits : String = "--",
        val listSubscription: List<PlanSubscription> = listOf()
    )

    /**
     * No public reload exists, so this launch is the only request, and loading stays true until
     * getWalletInfo writes a result.
     */
    init {
        viewModelScope.launch {
            state.value = PlansCreditsState(loading = true)
            getWalletInfo()
        }
    }

    private suspend fun getWalletInfo() {
        val result = withContext(Dispatchers.IO) {
            walletRepository.getWalletData()
        }
        if (result is Result.Success) {
            val wallet = result.value
            val credits =  wallet.memberInfo.amountCredits.toString()
            titleViewAll.value = wallet.titleViewAll
            urlViewAll.value = wallet.urlViewAll
            // A single promotion entry is built only when a member subscription exists; a missing
            // subscriptionCenter gives an empty title and subtitle rather than skipping the entry.
            val listSubscription : List<PlanSubscription> = if (wallet.subscription.subscriptionMember != null){
                val title = wallet.subscription.subscriptionCenter?.titlePromotion ?: ""
                val subtitle = wallet.subscription.subscriptionCenter?.subtitlePromotion ?: ""
                listOf(PlanSubscription(title, subtitle))
            } else {
                emptyList()
            }
            state.value = PlansCreditsState(
                credits = credits,
                listSubscription = listSubscription
            )
        }else if (result is Result.Failure){
            // Failure resets to defaults, so credits shows "--" with an empty list and loading
            // false, while the view-all flows keep their earlier values.
            state.value = PlansCreditsState()
        }
    }

}
