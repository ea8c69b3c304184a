package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import repository.LocalDataStore
import viewmodel.ResultsViewModel
import viewmodel.WorkoutViewModel

val viewModelModule = module {
    // factory builds a new LocalDataStore on every injection.
    factory { LocalDataStore(get(),get()) }

    viewModel { ResultsViewModel(get(),get()) }

    viewModel { WorkoutViewModel(get(),get(),get(),get()) }

}
