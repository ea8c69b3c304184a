/*
 * Declares one Koin module wiring the shop, wallet, rewards and QR screens. Repositories are
 * factories, built anew per injection, with their dependencies resolved by type. View models use
 * viewModelOf, which calls the referenced constructor and resolves each of its parameters with
 * get(), so every parameter type must be declared in some loaded module.
 */
package shop

import app.modules.wallet.viewmodel.WalletViewModel
import app.qr.GetQrAuthDynamicViewModel
import app.qr.GetQrWithTimeOfLifeViewModel
import app.repository.QrDynamicRepository
import app.repository.QrRepository
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import repositories.ExternalAppRepository
import rewards.RewardsRepository
import rewards.viewmodels.RewardsHomeViewModel
import rewards.viewmodels.RewardsTutorialViewModel
import rewards.viewmodels.RewardsViewModel
import rewards.viewmodels.ReferralsViewModel
import wallet.viewmodel.LoyaltyComposeViewModel
import wallet.viewmodel.PlansCreditsComposeViewModel
import walletdata.WalletRepository
import api.ShopApi
import app.shop.viewmodel.MainShopViewModel
import app.shop.viewmodel.ShopProductsDetailsViewModel
import app.shop.viewmodel.ShopProductsViewModel
import repository.shop.paging.ShopRepository
import retrofit2.Retrofit

/** The shop's, wallet's, rewards' and QR screens' view models and repositories. */
object MarketplaceModules {
    val marketplaceModule = module {
        factory { QrRepository(get(), get()) }
        factory { QrDynamicRepository(get(), get()) }
        // viewModelOf needs no argument list, so when a constructor changes, only its new
        // parameter types have to be resolvable.
        viewModelOf(::GetQrWithTimeOfLifeViewModel)
        viewModelOf(::GetQrAuthDynamicViewModel)
        factory { WalletRepository(get(), get()) }
        factory { RewardsRepository(get(), get(), get()) }
        factory { ExternalAppRepository(get(), get()) }
        viewModelOf(::WalletViewModel)
        viewModelOf(::LoyaltyComposeViewModel)
        viewModelOf(::PlansCreditsComposeViewModel)
        viewModelOf(::RewardsTutorialViewModel)
        viewModelOf(::RewardsHomeViewModel)
        viewModelOf(::RewardsViewModel)
        viewModelOf(::ReferralsViewModel)
        // Because this is a factory, each injection creates a new ShopApi from the Retrofit
        // instance Koin provides. If no Retrofit definition is loaded, resolution fails when
        // ShopApi is first needed.
        factory<ShopApi> { get<Retrofit>().create(ShopApi::class.java) }
        factory { ShopRepository(get(), get()) }
        viewModelOf(::MainShopViewModel)
        viewModelOf(::ShopProductsDetailsViewModel)
        viewModelOf(::ShopProductsViewModel)
    }
}
