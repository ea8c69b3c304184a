/*
 * Fills a Koin module with factory bindings for AccountManager, its preferences, config and
 * several repositories, plus view model definitions. Most of those definitions come from the
 * Definition objects in this package, and a few are written as inline lambdas. ModuleHolder hands
 * this function to module(), which runs it once while building the module. Bindings are only
 * recorded here; each constructor runs later, when something resolves its type, so the order of
 * declaration does not affect lookup.
 */
package app.di2

import account.AccountManager
import app.lanroza.BasculeViewModel
import config.ConfigProvider
import prefs.LastSessionDatePrefs
import viewmodel.HealthTestViewModel
import health.SyncDataFitRepository
import storage.FavoritesStore
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import viewmodel.AccountViewModel
import viewmodel.BloodPressureTestViewModel
import viewmodel.CooperTestViewModel
import viewmodel.FitQuestViewModel
import viewmodel.ParQViewModel
import viewmodel.RockportViewModel
import viewmodel.SettingsViewModel
import viewmodel.TestHistoryViewModel
import viewmodel.TestIntroViewModel
import viewmodel.TestProgressViewModel
import viewmodel.TestResultViewModel
import viewmodel.TestSetupViewModel
import viewmodel.TestSummaryViewModel
import viewmodel.VO2TestViewModel

// Registers the account manager factory and the view models in the root scope.
object ModuleDefinition : (Module) -> Unit {
    override fun invoke(moduleBuilder: Module) {
        // Because this is a factory, every get<AccountManager>() in the Definition objects builds
        // a new AccountManager, so no two view models share one through this module.
        moduleBuilder.factory<AccountManager>(definition = AccountManagerDefinition)
        // These are also factories, so each AccountManager creation builds fresh
        // LastSessionDatePrefs and ConfigProvider objects through their one-argument constructors.
        moduleBuilder.factory<LastSessionDatePrefs> { LastSessionDatePrefs(get()) }
        moduleBuilder.factory<ConfigProvider> { ConfigProvider(get()) }
        // Inside the inline lambdas, get() infers which type to resolve from the constructor
        // parameter it fills.
        moduleBuilder.viewModel<HealthTestViewModel> { HealthTestViewModel(get()) }
        moduleBuilder.viewModel<BasculeViewModel> { BasculeViewModel(get()) }
        moduleBuilder.viewModel<lanroza.WeightHistoryViewModel> { lanroza.WeightHistoryViewModel(get()) }
        moduleBuilder.viewModel<viewmodel.NutritionalAnalysisViewModel> { viewmodel.NutritionalAnalysisViewModel(get()) }
        moduleBuilder.factory<health.SendWeightMeasurementsRepository> { health.SendWeightMeasurementsRepository(get(), get()) }
        // Destructures two caller-supplied parameters by position. weightData must come first and
        // registryId second, and both may be null. The other three constructor arguments come from
        // the scope.
        moduleBuilder.viewModel<app.lanroza.WeightClassicDetailViewModel> { (weightData: com.zalnerix.common.entities.uimodel.health.weight.WeightData?, registryId: String?) ->
            app.lanroza.WeightClassicDetailViewModel(weightData, registryId, get(), get(), get())
        }
        // FavoritesStore is constructed in place rather than resolved. Each SyncDataFitRepository
        // therefore gets its own store, built from one scoped dependency.
        moduleBuilder.factory<SyncDataFitRepository> { SyncDataFitRepository(get(), get(), get(), FavoritesStore(get())) }

        // From here on, each view model comes from its Definition object. Those objects ignore the
        // parameters holder, so call-site parameters have no effect.
        moduleBuilder.viewModel<SettingsViewModel>(definition = SettingsViewModelDefinition)

        moduleBuilder.viewModel<AccountViewModel>(definition = AccountViewModelDefinition)

        moduleBuilder.viewModel<ParQViewModel>(definition = ParQViewModelDefinition)

        moduleBuilder.viewModel<TestSetupViewModel>(definition = TestSetupViewModelDefinition)

        moduleBuilder.viewModel<TestSummaryViewModel>(definition = TestSummaryViewModelDefinition)

        moduleBuilder.viewModel<TestProgressViewModel>(definition = TestProgressViewModelDefinition)

        moduleBuilder.viewModel<RockportViewModel>(definition = RockportViewModelDefinition)

        moduleBuilder.viewModel<CooperTestViewModel>(definition = CooperTestViewModelDefinition)

        moduleBuilder.viewModel<TestIntroViewModel>(definition = TestIntroViewModelDefinition)

        moduleBuilder.viewModel<TestHistoryViewModel>(definition = TestHistoryViewModelDefinition)

        moduleBuilder.viewModel<VO2TestViewModel>(definition = VO2TestViewModelDefinition)

        moduleBuilder.viewModel<TestResultViewModel>(definition = TestResultViewModelDefinition)

        moduleBuilder.viewModel<BloodPressureTestViewModel>(definition = BloodPressureTestViewModelDefinition)

        moduleBuilder.viewModel<FitQuestViewModel>(definition = FitQuestViewModelDefinition)
    }
}
