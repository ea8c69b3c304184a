/*
 * Declares the app's Koin bindings: one shared ApiService, repositories and stores rebuilt on each
 * lookup, and view models kept per Android owner. Definitions are either lambdas or the factory
 * objects in this package, which Koin treats alike. Lookups resolve lazily by type, so declaration
 * order does not matter, but requesting a type with no binding makes creation throw.
 */
package app.di4

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import recoveraccess.RecoverAccessViewModel
import repository.AcceptLopdRepository
import repository.BookingRepository
import repository.CentersRepository
import repository.ContactRepository
import repository.LoginRepository
import repository.SettingsRepository
import signup.SignUpRepository
import repository.AccountRepository
import repository.ProfileRepository
import storage.PreferencesHolder
import jm.LaunchViewModel

/**
 * Implements Function1<Module, Unit> so it fits Koin's Module.() -> Unit declaration type and can
 * be passed to module().
 */
internal object AppModuleConfig :
    Function1<Module, Unit> {

    override fun invoke(
        module: Module
    ) {

        // single keeps one ApiService for the whole container, so all lookups of that type share
        // one instance.
        module.single(definition = ApiServiceFactory)
        // factory builds a new repository on each lookup; its argument is whatever binding matches
        // the constructor's parameter type.
        module.factory { LoginRepository(get()) }
        module.factory { SettingsRepository(get()) }
        module.factory { CentersRepository(get()) }
        module.factory { ContactRepository(get()) }
        module.factory { BookingRepository(get()) }
        module.factory { AcceptLopdRepository(get()) }
        module.factory { SignUpRepository(get(), get()) }
        module.factory { PreferencesHolder(get()) }
        module.factory { AccountRepository(get()) }
        module.factory { ProfileRepository(get()) }
        module.factory(definition = PreferencesFactory)
        module.factory(definition = SettingsFactory)
        module.factory(definition = FavoritesFactory)
        module.factory(definition = ProfileFactory)
        module.factory(definition = AuthFactory)
        // viewModel hands creation to Android's ViewModel machinery, so one instance lives per
        // ViewModelStoreOwner until that owner is cleared.
        module.viewModel(definition = HomeViewModelFactory)
        module.viewModel(definition = ClassesViewModelFactory)
        module.viewModel(definition = BookingViewModelFactory)
        module.viewModel(definition = SessionViewModelFactory)
        module.viewModel(definition = ContactViewModelFactory)
        module.viewModel(definition = ProgressViewModelFactory)
        module.viewModel(definition = MembershipViewModelFactory)
        module.viewModel(definition = NotificationsViewModelFactory)
        module.viewModel(definition = RoutinesViewModelFactory)
        module.viewModel(definition = AccountViewModelFactory)
        // Bound under the RecoverAccessViewModel type, built as a WorkoutViewModel
        module.viewModel<RecoverAccessViewModel>(definition = WorkoutViewModelFactory)
        module.viewModel(definition = TrainerViewModelFactory)
        // LaunchViewModel's first argument comes from parameters the caller passes at injection;
        // the other two come from the container.
        module.viewModel { parameters -> LaunchViewModel(parameters.get(), get(), get()) }
        // LOGIN
        module.viewModel { signup.LoginViewModel(get(), get()) }
        module.factory { corporate.CorporateRepository(get()) }
        // MembershipViewModelFactory also declares VerifyViewModel, so this module holds two
        // definitions for that type.
        module.viewModel { login.viewmodel.jobs.VerifyViewModel(get(), get(), get()) }
        module.factory { repository.Auth2FARepository(get(), get()) }
        module.viewModel { quabevik.viewmodels.AuthInstructionsViewmodel(get()) }
        module.viewModel { quabevik.viewmodels.AuthCodeFormViewmodel(get(), get()) }
        module.viewModel { app.acciona.signup.CorporateLoginViewModel(get()) }
        module.viewModel { app.acciona.signup.CorporateForgottenPasswordViewModel(get()) }
        module.viewModel { app.acciona.signup.AccionaCheckEmailToSignUpViewModel(get()) }
        // The first two arguments come from caller-supplied injection parameters and the third
        // from the container.
        module.viewModel { parameters -> app.acciona.signup.CorporateVerifyCodeToSignUpViewModel(parameters.get(), parameters.get(), get()) }
        module.viewModel { parameters ->
            app.acciona.signup.AccionaSignUpViewModel(parameters.get(), parameters.get(), parameters.get(), get(), get(), get(), get())
        }
    }
}
