/*
 * Declares a Koin module that builds the workout, programs and details view models and the
 * repositories, helper and API they need. Every get() is resolved by type from the Koin graph when
 * a definition is requested, so each type must be defined in a loaded module or injection throws.
 * Factory definitions create a new instance on every lookup, and viewModel definitions are kept by
 * the requesting ViewModelStoreOwner.
 */
package app.di

import app.repository.workout.WorkoutIntegrationRepository
import app.repository.workout.WorkoutProgramsRepository
import app.repository.workout.WorkoutV2Repository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.api.ExerciseApi
import retrofit2.Retrofit
import okhttp3.OkHttpClient
import app.services.SessionHeaderInterceptor
import programs.ProgramsViewModel
import repository.LocalDataStore
import repository.WorkoutResumeRepository
import dalvotix.DalvoTixDetailsViewModel
import workout.home.viewmodel.HomeTrainingPlanViewModel
import workout.viewmodel.WorkoutBlockHelper
import workout.viewmodel.WorkoutViewModel
import viewmodel.CreateWorkoutViewModel
import viewmodel.FilterByWorkoutsViewModel
import viewmodel.SeriesEditViewModel
import viewmodel.ReorderSuperSerieViewModel
import workouteditor.SelfAssignedWorkoutViewModel
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

val viewModelModule = module {
    factory { LocalDataStore(get(),get()) }

    viewModel { DalvoTixDetailsViewModel(get(),get()) }

    viewModel { WorkoutViewModel(get(),get(),get(),get()) }

    factory { WorkoutV2Repository(get(), get()) }
    factory { WorkoutIntegrationRepository(get(), get()) }
    factory { WorkoutBlockHelper() }
    factory { WorkoutResumeRepository(get()) }
    viewModel { HomeTrainingPlanViewModel(get(), get()) }
    factory { WorkoutProgramsRepository(get()) }
    viewModel { ProgramsViewModel(get()) }
    // Parameters in the lambda header come from parametersOf at the injection site, in this order
    // and with these types, and the rest is resolved from the graph.
    viewModel { (myWorkoutName: String) -> CreateWorkoutViewModel(myWorkoutName, get()) }
    viewModel { FilterByWorkoutsViewModel(get()) }
    viewModel { SelfAssignedWorkoutViewModel(get()) }
    viewModel { (exercise: WorkoutExerciseItem?, origin: WorkoutMobileOrigin) -> SeriesEditViewModel(exercise, origin) }
    viewModel { (superSerie: WorkoutSuperSerieItem?) -> ReorderSuperSerieViewModel(superSerie, get()) }
    // Builds ExerciseApi on copies of the shared Retrofit and OkHttpClient, so
    // SessionHeaderInterceptor applies only to this API's calls and the shared instances stay
    // unchanged; as a factory, it builds a new client and service on each lookup.
    factory {
        get<Retrofit>().newBuilder()
            .client(get<OkHttpClient>().newBuilder().addInterceptor(SessionHeaderInterceptor(get())).build())
            .build().create(ExerciseApi::class.java)
    }
}
