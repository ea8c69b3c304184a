/*
 * Loads today's diet and turns it into a DietTodayData for the view model's LiveState. On the IO
 * dispatcher, the current date is formatted as yyyy-MM-dd in the default locale and passed to
 * getDiet. The result then picks one of two calorie plans.
 */
package app.diet

import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.uimodel.diary.DietTodayData
import result.Result
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestDietTodayCoroutine(
    private val viewModel: DietTodayViewModel
) {

    suspend operator fun invoke(): Unit = with(viewModel) {
        val result = withContext(Dispatchers.IO) {
            val currentDate = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.getDefault()
            ).format(Calendar.getInstance().time)
            dietRepository.getDiet(currentDate)
        }
        // A success publishes data only when its value is a DietViewData with a non-null menuDiet;
        // otherwise it posts null. Position 0 reads workoutDiet, and any other position, such as
        // 1, reads restDiet.
        if (result is Result.Success) {
            (result.value as? DietViewData)?.takeIf { dietViewData ->
                dietViewData.menuDiet != null
            }?.let { dietViewData ->
                val dietInformation = if (dietViewData.dietPosition == 0) {
                    dietViewData.menuDiet!!.workoutDiet
                } else {
                    dietViewData.menuDiet!!.restDiet
                }
                // Completed and target calories are converted to Int with toInt(), and the center
                // color is taken from the repository.
                val currentKcals = dietInformation.kcalsCompleted.toInt()
                val totalKcals = dietInformation.kcalsObjetive.toInt()

                dietTodayData.k(
                    DietTodayData(
                        currentKcals = currentKcals,
                        totalKcals = totalKcals,
                        position = dietViewData.dietPosition,
                        centerColor = dietRepository.centerColor
                    )
                )
            } ?: kotlin.run {
                dietTodayData.k(null)
            }
        } else if (result is Result.Failure) {
            (result.error as? ErrorData)?.let { error ->
                dietTodayData.k(
                    DietTodayData(0, 0, 0, null, error.code)
                )
            } ?: kotlin.run {
                // This branch is reached when a failure's error is not ErrorData. A failure that
                // does carry ErrorData posts zero calories, position 0, no color and its error
                // code instead.
                dietTodayData.k(null)
            }
        }
    }
}
