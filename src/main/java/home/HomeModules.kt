/*
 * Declares one Koin module from which the home screen and its tabs get their view models and
 * repositories. Repositories are factories, so each request builds a new instance. The view models
 * come through viewModelOf, which resolves their constructor parameters from this and the other
 * loaded modules.
 */
package home

import app.diary.legacy.AdsViewModel
import app.diary.legacy.LegacyAccessChatDiaryViewModel
import app.diary.legacy.LegacyLastWeightViewModel
import app.diary.legacy.LegacyTrainingPlanViewModel
import app.diary.repositories.AdsRepository
import app.diary.repositories.ConversationActiveRepository
import app.home.repositories.CurrentWeightRepository
import bravevan.viewmodels.BraveVanListViewModel
import bravevan.viewmodels.BraveVanViewModel
import com.zalnerix.notifications.NotificationsRepository
import induction.InductionAssistantRepository
import permission.CheckPropertyPermissionRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import viewmodel.AppViewModel
import viewmodels.AppFitViewModel

/** The home screen's and its tabs' view models. */
object HomeModules {
    val homeModule = module {
        viewModelOf(::AppViewModel)
        // Each repository's single dependency is resolved by get() from the loaded modules.
        factory { NotificationsRepository(get()) }
        factory { AdsRepository(get()) }
        factory { ConversationActiveRepository(get()) }
        factory { CurrentWeightRepository(get()) }
        factory { InductionAssistantRepository(get()) }
        factory { CheckPropertyPermissionRepository(get()) }
        viewModelOf(::BraveVanListViewModel)
        viewModelOf(::BraveVanViewModel)
        viewModelOf(::AdsViewModel)
        viewModelOf(::LegacyTrainingPlanViewModel)
        viewModelOf(::LegacyLastWeightViewModel)
        viewModelOf(::LegacyAccessChatDiaryViewModel)
        // AppFitViewModel's argument is not taken from the graph. The caller must pass it as a
        // parameter when asking for the view model.
        viewModel { params -> AppFitViewModel(params.get()) }
    }
}
