/*
 * A named list of one exercise's performed series, held in EditSerieData's memberWorkoutDetails.
 */
package com.zalnerix.common.entities.api.training.series

class EditSerieList : ArrayList<EditSerie>()
