package com.zalnerix.training

import obsalin.viewmodel.ObsaLinViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import repository.SelfTrainingRepository

/** The training screens' view models and the repositories only they use. */
object TrainingModules {
    val trainingModule = module {
        factory { SelfTrainingRepository(get(), get()) }
        viewModel { ObsaLinViewModel(get(), get()) }
    }
}
