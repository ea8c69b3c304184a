/*
 * Submits the terms decision through two coroutines started in the caller's scope that run
 * concurrently. One runs the notification check, and the other posts the acceptance with the
 * notification choice to the members endpoint. The notification status is written to account
 * preferences first, and sendResult then reports whether the post succeeded.
 */
package login.viewmodel.jobs

import android.content.Context
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.ParamsNotificationPushLopd
import result.Result
import common.urls.ResourceUrls
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class SendTermsResultJob(
    private val viewModel: TermsConditionsViewModel,
    private val acceptLopd: Boolean,
    private val checkNotifications: Boolean
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        scope.apply {
            val notificationRepository = viewModel.notificationRepository
            val checkNotification = async {
                notificationRepository.checkNotifications(acceptLopd)
            }
            val acceptLopdRepository = viewModel.acceptLopdRepository
            // Any exception from building the URL or posting is caught and returned as a Failure,
            // so an error here makes sendResult false instead of throwing from await.
            val acceptLopdResult = async {
                val context: Context = acceptLopdRepository.context
                try {
                    // The endpoint string resource is formatted with the user id and appended to
                    // the members base URL.
                    val url = ResourceUrls.getUrl(context, R.string.url_base_members) +
                        context.getString(
                            R.string.endpoint_post_accept_lopd,
                            acceptLopdRepository.userSession.getIdUser()
                        )
                    acceptLopdRepository.apiService.post(url, ParamsNotificationPushLopd(checkNotifications))
                    Result.Success(Unit)
                } catch (e: Exception) {
                    Result.Failure(null, e)
                }
            }

            // The check is only awaited when it was requested; otherwise the status is stored as false
            val notificationStatus = acceptLopd && checkNotification.await() is Result.Success
            val accountPreferences = notificationRepository.accountPreferences
            accountPreferences.sharedPreferences.edit()
                .putBoolean(accountPreferences.notificationStatusKey, notificationStatus)
                .apply()
            // This is awaited last, so sendResult is set only after the preference write.
            viewModel.sendResult.value = acceptLopdResult.await() is Result.Success
        }
    }
}
