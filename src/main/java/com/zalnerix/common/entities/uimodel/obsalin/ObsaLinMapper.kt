/*
 * Groups templates under the objectives that share their idObjective. A template that matches no
 * objective is left out, and an objective with no templates gets an empty list.
 */
package com.zalnerix.common.entities.uimodel.obsalin

import com.zalnerix.common.entities.api.obsalin.SelfTrainingWorkouts

object ObsaLinMapper {

    fun getWorkouts(workouts: SelfTrainingWorkouts): ObsaLinModel =
        ObsaLinModel(workouts.objectives.map { objective ->
            objective to workouts.templates.filter { it.idObjective == objective.idObjective }
        })
}
