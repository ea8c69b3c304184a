/*
 * Starts dependency injection once for the process, with the Android context and every feature
 * module listed in one modules call.
 */
package com.proyecto.gymbody.tgcustom

import diet.di.dietModule
import android.app.Application
import api.ApiModules
import app.di3.ShopModule
import app.di.viewModelModule
import app.di4.AppModules
import home.HomeModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import com.zalnerix.training.TrainingModules
import org.koin.core.context.startKoin
import settings.SettingsModules
import shop.MarketplaceModules
import app.di2.ModuleHolder

/** The program's start: Koin with the app's modules as they come into the build. */
class TgCustomApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // startKoin fails when a global Koin is already running, so an existing context is left as
        // it is and none of these modules are loaded into it.
        if (GlobalContext.getOrNull() == null) {
            startKoin {
                // androidContext makes the Application available to definitions that ask for a
                // Context.
                androidContext(this@TgCustomApplication)
                modules(AppModules.appModule, ApiModules.apiModule, ShopModule.shopModule, SettingsModules.settingsModule, HomeModules.homeModule, ModuleHolder.module, viewModelModule, MarketplaceModules.marketplaceModule, TrainingModules.trainingModule, dietModule, app.di.modules.ChatModules.chatModule, com.zalnerix.timetablebooking.di.TimetableBookingModule.timetableBookingModule)
            }
        }
    }
}
