package home

import com.zalnerix.notifications.NotificationsRepository
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import viewmodel.AppViewModel

/** The home screen's and its tabs' view models. */
object HomeModules {
    val homeModule = module {
        viewModelOf(::AppViewModel)
        factory { NotificationsRepository(get()) }
    }
}
