/*
 * Declares one Koin module that wires the settings screens. Repositories are factories, giving a
 * fresh instance per injection, while UserRepository is a single shared by the whole container.
 * Every view model goes through Koin's viewModel, so it lives in the owning screen's
 * ViewModelStore. Constructor arguments are resolved by type with get(), so each one must be
 * declared in some loaded module. The Context arguments use androidContext(), which needs a
 * context registered when Koin started.
 */
package settings

import app.centers.CentersViewModel
import app.centers.SaveProfilePhotoViewModel
import app.centers.SelectDialToPhoneNumberViewModel
import app.facerecognition.FaceRecognitionConfigViewModel
import app.facerecognition.FaceRecognitionSettingsViewModel
import avatar.ChangeProfileAvatarRepository
import corporatedata.CorporateRepository
import deleteaccount.DeleteAccountRepository
import facerecognition.FaceRecognitionRepository
import health.BasculeConfigRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import permission.CheckPropertyPermissionRepository
import polls.PollsRepository
import preferences.VersionPreferences
import settings.corporateinvite.UserInvitedCorporateViewModel
import settings.viewmodel.AssistantConfigViewModel
import settings.viewmodel.BasculeConfigViewModel
import settings.viewmodel.ChangeLanguageViewModel
import settings.viewmodel.DataAccessViewModel
import settings.viewmodel.DataDownloadViewModel
import repository.PersonalDataRepository
import repository.UserRepository
import settings.viewmodel.DeleteAccountViewModel
import settings.viewmodel.PersonalInformationSettingsViewModel
import settings.viewmodel.NotificationNoticesSettingsViewModel
import settings.viewmodel.SettingsViewModel

/** The settings screens' view models and the repositories only they use. */
object SettingsModules {
    val settingsModule = module {
        factory { VersionPreferences(get()) }
        factory { BasculeConfigRepository(get()) }
        factory { FaceRecognitionRepository(get()) }
        factory { DeleteAccountRepository(get()) }
        factory { PollsRepository(get()) }
        factory { CheckPropertyPermissionRepository(get()) }
        factory { CorporateRepository(get()) }
        factory { ChangeProfileAvatarRepository(get()) }
        factory { PersonalDataRepository(get()) }
        // Because this is a single, every consumer shares one UserRepository, and any state it
        // holds outlives each screen.
        single { UserRepository(get()) }
        // Each get() is looked up by its parameter's type. A missing definition fails only when
        // this view model is first requested, not at start-up.
        viewModel { SettingsViewModel(get(), get(), get(), get(), get()) }
        viewModel { DeleteAccountViewModel(get(), get(), get()) }
        viewModel { AssistantConfigViewModel(get(), get()) }
        viewModel { BasculeConfigViewModel(get(), get()) }
        // androidContext() supplies the Context registered at Koin start, not a screen's own
        // Context.
        viewModel { ChangeLanguageViewModel(androidContext(), get(), get(), get()) }
        viewModel { PersonalInformationSettingsViewModel(androidContext(), get(), get(), get()) }
        viewModel { UserInvitedCorporateViewModel(get(), get()) }
        viewModel { CentersViewModel(androidContext(), get()) }
        // This view model takes no dependencies.
        viewModel { SelectDialToPhoneNumberViewModel() }
        viewModel { SaveProfilePhotoViewModel(get(), get()) }
        viewModel { FaceRecognitionConfigViewModel(get(), get()) }
        viewModel { FaceRecognitionSettingsViewModel(get()) }
        viewModel { DataAccessViewModel(androidContext(), get(), get()) }
        viewModel { DataDownloadViewModel(get(), get()) }
        viewModel { NotificationNoticesSettingsViewModel(androidContext(), get(), get(), get()) }
        // This view model is referenced by its full package path rather than an import.
        viewModel { app.center.MyCenterViewModel(get(), get(), get(), get(), get()) }
    }
}
