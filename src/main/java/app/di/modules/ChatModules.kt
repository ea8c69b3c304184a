/*
 * Declares the chat feature's Koin module: Retrofit-built APIs, preferences, repositories, the hub
 * data source and the chat view models. Factories build a new instance on each request, singles
 * keep one instance per container, and viewModel entries follow their owner's lifecycle. Most
 * entries take their construction from named definition objects rather than from lambdas written
 * here.
 */
package app.di.modules

import app.chat.videocall.ConversationViewModel
import app.chat.videocall.MyChatViewModel
import app.chat.videocall.ProfessionalForNewChatViewModel
import app.chat.videocall.TimerGetVideoCallViewModel
import app.chat.videocall.VideoCallIncomingViewModel
import app.chat.videocall.VideoCallSettingsViewModel
import chat.NotificationViewModel
import chat.SecondaryChatViewModel
import chat.api.ChatApi
import chat.api.ScheduledVideoCallApi
import chat.api.VideoCallRoomApi
import data.ConversationActiveRepository
import io.ChatDataSource
import io.ChatRepository
import io.ScheduledVideoCallRepository
import io.VideoCallRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import preferences.ChatPreferences
import retrofit2.Retrofit

/** CHAT: the chat's APIs, repositories and view models (the definitions of this package). */
object ChatModules {
    val chatModule = module {
        // Each injection creates a new API proxy from the Retrofit instance, which must be
        // resolvable from the container.
        factory<ChatApi> { get<Retrofit>().create(ChatApi::class.java) }
        factory<VideoCallRoomApi> { get<Retrofit>().create(VideoCallRoomApi::class.java) }
        factory<ScheduledVideoCallApi>(definition = api.ScheduledVideoCallApiFactory.instance)
        // As a single, one ChatPreferences instance is shared by every consumer.
        single<ChatPreferences>(definition = SdkSingleDef)
        single<ConversationActiveRepository>(definition = ApiSingleDef)
        factory<ChatRepository>(definition = ProfileFactoryDef)
        factory<VideoCallRepository>(definition = ReminderFactoryDef)
        factory<ScheduledVideoCallRepository>(definition = NotificationFactoryDef)
        viewModel<VideoCallIncomingViewModel>(definition = BookingViewModelDef)
        viewModel<TimerGetVideoCallViewModel>(definition = ActivityViewModelDef)
        viewModel<VideoCallSettingsViewModel>(definition = ClassScheduleViewModelDef)
        viewModel<MyChatViewModel>(definition = ReservationViewModelDef)
        viewModel<ProfessionalForNewChatViewModel>(definition = ListViewModelDef)
        viewModel<NotificationViewModel>(definition = PaymentViewModelDef)
        viewModel<SecondaryChatViewModel>(definition = HealthViewModelDef)
        // As a single, ChatDataSource is shared by all its consumers, and with it the one hub
        // client it exposes.
        single<ChatDataSource>(definition = GymServiceSingleDef)
        viewModel<ConversationViewModel>(definition = SessionViewModelDef)
        // Built inline with two positional get() calls, each resolved from the type of the
        // matching constructor parameter.
        viewModel { viewmodel.VideoCallViewModel(get(), get()) }
        factory { data.BookingApi(get(), get()) }
        viewModel<app.chat.videocall.ScheduledVideoCallViewModel>(definition = CheckoutViewModelDef)
    }
}
