/*
 * Repositories, controllers and APIs are factories, so each injection builds a new instance, while
 * view models go through Koin's viewModel DSL. SeriesApi is built from copies of the shared
 * Retrofit and OkHttpClient with SessionHeaderInterceptor added. WorkoutApi takes
 * WorkoutApiFactory.instance as its definition. Two SessionsTrainingViewModel classes from
 * different packages are registered.
 */
package com.zalnerix.training

import obsalin.viewmodel.ObsaLinAssignRoutineViewModel
import obsalin.viewmodel.ObsaLinViewModel
import trainingcontroller.HasPreviousTrainingController
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import repository.SelfTrainingRepository
import repository.WorkoutRepository
import vr.SessionsTrainingViewModel
import app.api.WorkoutApi
import api.WorkoutApiFactory
import app.api.SeriesApi
import app.services.SessionHeaderInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** The training screens' view models and the repositories only they use. */
object TrainingModules {
    val trainingModule = module {
        factory { SelfTrainingRepository(get(), get()) }
        factory { HasPreviousTrainingController(get()) }
        viewModel { ObsaLinViewModel(get(), get()) }
        viewModel { ObsaLinAssignRoutineViewModel(get(), get(), get()) }
        factory<WorkoutApi>(definition = WorkoutApiFactory.instance)
        factory<SeriesApi> {
            get<Retrofit>().newBuilder()
                .client(get<OkHttpClient>().newBuilder().addInterceptor(SessionHeaderInterceptor(get())).build())
                .build().create(SeriesApi::class.java)
        }
        factory { WorkoutRepository(get(), get(), get()) }
        // The first constructor argument comes from the parameters the caller passes at injection,
        // so injecting without them fails.
        viewModel { params -> viewmodel.SessionsTrainingViewModel(params.get(), get(), get()) }
        viewModel { SessionsTrainingViewModel(get(), get()) }
        viewModel { viewmodel.WorkoutDetailsViewModel(get(), get()) }
    }
}
