/*
 * Fetches the integration workout for an origin from the repository, passing no blocks.
 */
package workout.viewmodel

import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin

internal suspend fun WorkoutViewModel.searchIntegrationWorkout(origin: WorkoutMobileOrigin) = integrationRepository.getWorkoutIntegration(
    origin = origin,
    blocks = null
)
