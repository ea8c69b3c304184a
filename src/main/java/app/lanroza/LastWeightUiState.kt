/*
 * Holds whether the latest weight is loading, and that weight data, which is null until it
 * arrives.
 */
package app.lanroza

import com.zalnerix.common.entities.api.home.CurrentWeightData

data class LastWeightUiState(
    val loading: Boolean = false,
    val currentWeightData: CurrentWeightData? = null
)
