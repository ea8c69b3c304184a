/*
 * Declares the Koin module for the REST layer. The `OkHttpClient` and the `Retrofit` are singles,
 * so every dependency that resolves them gets the same instance. Each API interface and
 * `RepositoryPair` is a factory, so every injection runs its factory object again and gets a new
 * instance. Each definition is the shared `instance` of a function object that receives the Koin
 * scope and the parameters. `WorkoutApiFactory` shows that shape: it resolves the `Retrofit` and
 * the client from the scope and creates its interface from them.
 */
package api

import okhttp3.OkHttpClient
import app.api.TrainingApi
import app.partner.api.PartnerApi
import auth.Authentication2FaApi
import custom.api.CustomAppApi
import face.api.FaceRecognitionApi
import fitness.api.CurrentWeightApi
import fitness.api.WorkoutResumeApi
import health.SendWeightMeasurementsApi
import health.SyncHealthApi
import loyalty.LoyaltyApi
import machine.MachineApi
import machine.QRLifefitnessApi
import obsalin.api.ObsaLinApi
import permission.api.CheckPermissionApi
import polls.PollsApi
import qrauth.QrAuthDynamicApi
import repository.RepositoryPair
import servicelist.ServicesApi
import services.AdsApi
import services.ExternalAppsApi
import services.HealthPermissionApi
import services.HealthTestApi
import services.OptionsMenuApi
import services.RegisterTokenApi
import services.SettingsApi
import services.TaskServiceApi
import services.VirtualApi
import wallet.WalletApi
import workout.api.WorkoutProgramsApi
import workout.api.WorkoutV2Api
import org.koin.dsl.module
import retrofit2.Retrofit

/** The REST layer: one HTTP client, the members Retrofit, and the Retrofit interfaces' factories. */
object ApiModules {
    val apiModule = module {
        // A plain client with default settings, created once. Derived clients, such as the one in
        // `WorkoutApiFactory`, start from it.
        single { OkHttpClient() }
        // The one `Retrofit` that factories get through `get<Retrofit>()`.
        single<Retrofit>(definition = MembersRetrofitFactory.instance)
        // A factory binding, so each request for it gets a new `RepositoryPair`.
        factory<RepositoryPair>(definition = RepositoryPairFactory.instance)
        factory<AdsApi>(definition = AdsApiFactory.instance)
        factory<CheckPermissionApi>(definition = CheckPermissionApiFactory.instance)
        factory<CurrentWeightApi>(definition = CurrentWeightApiFactory.instance)
        factory<CustomAppApi>(definition = CustomAppApiFactory.instance)
        factory<ExternalAppsApi>(definition = ExternalAppsApiFactory.instance)
        factory<FaceRecognitionApi>(definition = FaceRecognitionApiFactory.instance)
        factory<HealthPermissionApi>(definition = HealthPermissionApiFactory.instance)
        factory<HealthTestApi>(definition = HealthTestApiFactory.instance)
        factory<LoyaltyApi>(definition = LoyaltyApiFactory.instance)
        factory<MachineApi>(definition = MachineApiFactory.instance)
        factory<ObsaLinApi>(definition = ObsaLinApiFactory.instance)
        factory<OptionsMenuApi>(definition = OptionsMenuApiFactory.instance)
        factory<PartnerApi>(definition = PartnerApiFactory.instance)
        factory<PollsApi>(definition = PollsApiFactory.instance)
        factory<QRLifefitnessApi>(definition = QRLifefitnessApiFactory.instance)
        factory<QrAuthDynamicApi>(definition = QrAuthDynamicApiFactory.instance)
        // `Authentication2FaApi` is served by `QuabeVikApiFactory`, not by a factory named after
        // the interface.
        factory<Authentication2FaApi>(definition = QuabeVikApiFactory.instance)
        factory<RegisterTokenApi>(definition = RegisterTokenApiFactory.instance)
        factory<SendWeightMeasurementsApi>(definition = SendWeightMeasurementsApiFactory.instance)
        factory<ServicesApi>(definition = ServicesApiFactory.instance)
        factory<SettingsApi>(definition = SettingsApiFactory.instance)
        // `SignUpApi` is declared in this package, so it needs no import.
        factory<SignUpApi>(definition = SignUpApiFactory.instance)
        factory<SyncHealthApi>(definition = SyncHealthApiFactory.instance)
        factory<TaskServiceApi>(definition = TaskServiceApiFactory.instance)
        factory<TrainingApi>(definition = TrainingApiFactory.instance)
        factory<VirtualApi>(definition = VirtualApiFactory.instance)
        factory<WalletApi>(definition = WalletApiFactory.instance)
        factory<WorkoutProgramsApi>(definition = WorkoutProgramsApiFactory.instance)
        factory<WorkoutResumeApi>(definition = WorkoutResumeApiFactory.instance)
        factory<WorkoutV2Api>(definition = WorkoutV2ApiFactory.instance)
    }
}
