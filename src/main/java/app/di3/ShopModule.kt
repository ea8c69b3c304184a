/*
 * Declares a Koin module that wires the service-booking screens: one repository factory and five
 * view models. Each constructor argument comes from get(), which resolves it from the Koin graph
 * only when that definition is first built. So every requested type must be registered in some
 * loaded module, or creation fails at runtime.
 */
package app.di3

import app.calendaritem.viewmodel.CalendarWeekSelectorViewModel
import app.services.ServicesRepository
import app.services.ServicesV1Repository
import bookservice.BookServiceViewModel
import bookservice.CategoryServicesViewModel
import bookservice.DetailsServiceViewModel
import bookservice.ServicesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object ShopModule {
    val shopModule = module {
        // Factory scope gives a new ServicesV1Repository on each request, bound to the
        // ServicesRepository type that the view models below ask for.
        factory<ServicesRepository> {
            ServicesV1Repository(
                context = get(),
                servicesApi = get()
            )
        }

        viewModel { ServicesViewModel(repository = get()) }
        viewModel {
            CategoryServicesViewModel(
                idCategory = get(),
                servicesRepository = get()
            )
        }
        viewModel {
            BookServiceViewModel(
                idService = get(),
                settingsRepository = get(),
                servicesRepository = get(),
                centersRepository = get(),
            )
        }
        viewModel { CalendarWeekSelectorViewModel(dropInTestOTCalendarWeekOnMonday = get()) }
        viewModel {
            DetailsServiceViewModel(
                settingsRepository = get(),
                bookingApi = get(),
            )
        }
    }
}
