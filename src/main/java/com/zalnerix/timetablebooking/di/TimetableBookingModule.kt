/*
 * Registers the API and the repository as factories, so each injection builds a new one; the view
 * model receives the repository.
 */
package com.zalnerix.timetablebooking.di

import app.services.SessionHeaderInterceptor
import com.zalnerix.timetablebooking.data.TimetableApi
import com.zalnerix.timetablebooking.data.TimetableRepository
import com.zalnerix.timetablebooking.viewmodels.TimetableBookingViewModel
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/** The class timetable: its Retrofit interface (with the member's session), repository and view model. */
object TimetableBookingModule {
    val timetableBookingModule = module {
        factory<TimetableApi> {
            // newBuilder copies leave the shared Retrofit and OkHttpClient untouched, so only this
            // API's requests get SessionHeaderInterceptor.
            get<Retrofit>().newBuilder()
                .client(get<OkHttpClient>().newBuilder().addInterceptor(SessionHeaderInterceptor(get())).build())
                .build().create(TimetableApi::class.java)
        }
        factory { TimetableRepository(get(), get()) }
        viewModel { TimetableBookingViewModel(get()) }
    }
}
