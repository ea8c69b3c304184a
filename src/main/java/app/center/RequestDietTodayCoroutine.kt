/*
 * Fetches today's diet on the IO dispatcher and publishes either a kcal summary or an error
 * through state and events. A loading state is set first and is later replaced by the result
 * state. Failures are split by ErrorData code and by canMemberCreateDiet.
 */
package app.center

import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.uimodel.diary.DietTodayData
import result.Result
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MyCenterViewModel.requestDietToday() {
    mutableState.value = MyCenterState(isLoading = true)
    when (
        val result = withContext(Dispatchers.IO) {
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time)
            dietRepository.getDiet(date)
        }
    ) {
        is Result.Success -> {
            val diet = result.value

            dietTodayData = if (diet is DietViewData && diet.menuDiet != null) {
                val todayMenuDiet =
                    if (diet.dietPosition == 0) {
                        diet.menuDiet!!.workoutDiet
                    } else {
                        diet.menuDiet!!.restDiet
                    }
                DietTodayData(
                    currentKcals = todayMenuDiet.kcalsCompleted.toInt(),
                    totalKcals = todayMenuDiet.kcalsObjetive.toInt(),
                    position = diet.dietPosition,
                    centerColor = dietRepository.centerColor
                )
            } else {
                // Any other diet type, or a missing menu, still shows the content view, but with
                // no summary.
                null
            }
            mutableState.value = MyCenterState(
                dietTodayData = dietTodayData,
                showContentView = true
            )
        }

        is Result.Failure -> {
            if (result.error is ErrorData) {
                // Only codes 6004 and 6005 are checked against canMemberCreateDiet; any other code
                // goes straight into the summary.
                if ((result.error as ErrorData).code == 6004 || (result.error as ErrorData).code == 6005) {
                    // When the member may create a diet, the result is the same as in the generic
                    // branch below. Otherwise only a contact-dialog event is emitted, and the
                    // state is not replaced.
                    if (canMemberCreateDiet()) {
                        val error = (result.error as ErrorData).code
                        dietTodayData = DietTodayData(errorCode = error)
                        mutableState.value = MyCenterState(
                            dietTodayData = dietTodayData,
                            showContentView = true
                        )
                    } else {
                        mutableEvent.value = MyCenterEvent(showContactDialog = true)
                    }
                } else {
                    val error = (result.error as ErrorData).code
                    dietTodayData = DietTodayData(errorCode = error)
                    mutableState.value =
                        MyCenterState(
                            dietTodayData = dietTodayData,
                            showContentView = true
                        )
                }
            } else {
                // An error that is not ErrorData has no code, so it is shown as a generic error
                // dialog instead of in the summary.
                mutableEvent.value = MyCenterEvent(showDialogError = true)
            }
        }
    }
}
