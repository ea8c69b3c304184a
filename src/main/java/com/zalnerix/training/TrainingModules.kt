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

/** The training screens' view models and the repositories only they use. */
object TrainingModules {
    val trainingModule = module {
        factory { SelfTrainingRepository(get(), get()) }
        factory { HasPreviousTrainingController(get()) }
        viewModel { ObsaLinViewModel(get(), get()) }
        viewModel { ObsaLinAssignRoutineViewModel(get(), get(), get()) }
        factory<WorkoutApi>(definition = WorkoutApiFactory.instance)
        factory { WorkoutRepository(get(), get()) }
        viewModel { SessionsTrainingViewModel(get(), get()) }
    }
}
