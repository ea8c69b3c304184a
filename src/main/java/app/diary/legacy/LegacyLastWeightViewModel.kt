/*
 * Holds the weight repository and the currentWeight state that requestLastWeightData fills, with
 * null after a failed request.
 */
package app.diary.legacy

import androidx.lifecycle.ViewModel
import app.home.repositories.CurrentWeightRepository
import livedata.LiveState
import com.zalnerix.common.entities.api.home.CurrentWeightData

class LegacyLastWeightViewModel(
    internal val currentWeightRepository: CurrentWeightRepository
) : ViewModel() {

    internal val currentWeight = LiveState<CurrentWeightData>()
}
