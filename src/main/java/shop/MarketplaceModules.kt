package shop

import app.qr.GetQrAuthDynamicViewModel
import app.qr.GetQrWithTimeOfLifeViewModel
import app.repository.QrDynamicRepository
import app.repository.QrRepository
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/** The shop's, wallet's, rewards' and QR screens' view models and repositories. */
object MarketplaceModules {
    val marketplaceModule = module {
        factory { QrRepository(get(), get()) }
        factory { QrDynamicRepository(get(), get()) }
        viewModelOf(::GetQrWithTimeOfLifeViewModel)
        viewModelOf(::GetQrAuthDynamicViewModel)
    }
}
