package workout.viewmodel

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/**
 * The edits of a workout's rows. Each takes the current rows and returns the new ones, numbered
 * again from 0 in their order (and the exercises of each super-serie from 0 in theirs).
 */
class WorkoutBlockHelper {

    /** A new exercise from the bank has one empty serie. */
    private fun ExerciseBankItem.toExercise(order: Int, type: WorkoutItemType) = WorkoutExerciseItem(
        idExercise = id,
        title = title,
        order = order,
        type = type,
        image = image?.url,
        imageThumbnail = imageSecondary?.url ?: image?.url,
        videoEmbedded = urlVideoCustomEmbedded ?: urlVideoEmbedded,
        series = listOf(WorkoutSeries(numberSerie = 1))
    )

    private fun renumber(items: List<WorkoutItem>): List<WorkoutItem> = items.mapIndexed { index, item ->
        when (item) {
            is WorkoutExerciseItem -> item.copy(order = index)
            is WorkoutSuperSerieItem -> item.copy(order = index, exercises = item.exercises.mapIndexed { i, e -> e.copy(order = i) })
            is WorkoutBlockItem -> item.copy(order = index)
            else -> item
        }
    }

    private fun List<WorkoutItem>.mapSuperSerie(superSerie: WorkoutSuperSerieItem, change: (WorkoutSuperSerieItem) -> WorkoutItem?) =
        renumber(mapNotNull { if (it is WorkoutSuperSerieItem && it.order == superSerie.order) change(it) else it })

    /** The exercises go at the end of the workout, each alone. */
    fun addExercises(exercises: List<ExerciseBankItem>, items: List<WorkoutItem>): List<WorkoutItem> =
        renumber(items + exercises.mapIndexed { i, e -> e.toExercise(items.size + i, WorkoutItemType.EXERCISE) })

    /** The exercises go at the end of the super-serie. */
    fun addExercisesToSuperSerie(
        superSerie: WorkoutSuperSerieItem,
        exercises: List<ExerciseBankItem>,
        items: List<WorkoutItem>
    ): List<WorkoutItem> = items.mapSuperSerie(superSerie) { ss ->
        ss.copy(exercises = ss.exercises + exercises.mapIndexed { i, e ->
            e.toExercise(ss.exercises.size + i, WorkoutItemType.EXERCISE_IN_SUPERSERIE)
        })
    }

    /** The target exercise of the super-serie takes the series (loads) of the source exercise. */
    fun cloneLoads(
        superSerie: WorkoutSuperSerieItem,
        targetExercise: WorkoutExerciseItem,
        sourceExercise: WorkoutExerciseItem,
        items: List<WorkoutItem>
    ): List<WorkoutItem> = items.mapSuperSerie(superSerie) { ss ->
        ss.copy(exercises = ss.exercises.map { if (it.order == targetExercise.order) it.copy(series = sourceExercise.series) else it })
    }

    /** A new block title at the end of the workout. */
    fun createBlock(blockName: String, items: List<WorkoutItem>): List<WorkoutItem> =
        renumber(items + WorkoutBlockItem(blockName, items.size))

    fun deleteItem(position: Int, items: List<WorkoutItem>): List<WorkoutItem> =
        renumber(items.filterIndexed { index, _ -> index != position })

    /** A super-serie left without exercises goes too. */
    fun deleteSuperSerieExercise(
        superSerie: WorkoutSuperSerieItem,
        exercise: WorkoutExerciseItem,
        items: List<WorkoutItem>
    ): List<WorkoutItem> = items.mapSuperSerie(superSerie) { ss ->
        ss.copy(exercises = ss.exercises.filter { it.order != exercise.order }).takeIf { it.exercises.isNotEmpty() }
    }

    /** The new exercise takes the place and the series of the one it replaces. */
    fun replaceExercise(
        superSerie: WorkoutSuperSerieItem,
        previous: WorkoutExerciseItem,
        next: ExerciseBankItem,
        items: List<WorkoutItem>
    ): List<WorkoutItem> = items.mapSuperSerie(superSerie) { ss ->
        ss.copy(exercises = ss.exercises.map {
            if (it.order == previous.order) next.toExercise(it.order, WorkoutItemType.EXERCISE_IN_SUPERSERIE).copy(series = it.series) else it
        })
    }

    fun replaceExerciseItem(
        exercise: WorkoutExerciseItem,
        next: ExerciseBankItem,
        items: List<WorkoutItem>
    ): List<WorkoutItem> = renumber(items.map {
        if (it is WorkoutExerciseItem && it.order == exercise.order) next.toExercise(it.order, WorkoutItemType.EXERCISE).copy(series = it.series) else it
    })

    fun updateExerciseInSuperSerie(
        superSerie: WorkoutSuperSerieItem,
        exercise: WorkoutExerciseItem,
        items: List<WorkoutItem>
    ): List<WorkoutItem> = items.mapSuperSerie(superSerie) { ss ->
        ss.copy(exercises = ss.exercises.map { if (it.order == exercise.order) exercise else it })
    }

    /** Renames the block or super-serie at position; an exercise keeps its name. */
    fun updateItemName(position: Int, items: List<WorkoutItem>, name: String): List<WorkoutItem> =
        renumber(items.mapIndexed { index, item ->
            if (index != position) item
            else when (item) {
                is WorkoutBlockItem -> item.copy(name = name)
                is WorkoutSuperSerieItem -> item.copy(name = name)
                else -> item
            }
        })

    fun reorderSuperSerie(
        superSerie: WorkoutSuperSerieItem,
        exercises: List<WorkoutExerciseItem>,
        items: List<WorkoutItem>
    ): List<WorkoutItem> = items.mapSuperSerie(superSerie) { ss -> ss.copy(exercises = exercises) }

    /**
     * Joins the selected exercises into a new super-serie named label, at the place of the first
     * of them. With fewer than two exercises the rows stay as they are.
     */
    fun addMessageBlock(label: String, exercises: List<WorkoutItem>, items: List<WorkoutItem>): List<WorkoutItem> {
        val selected = exercises.filterIsInstance<WorkoutExerciseItem>().map { it.order }.toSet()
        if (selected.size < 2) return items
        val joined = items.filter { it is WorkoutExerciseItem && it.order in selected }
            .map { (it as WorkoutExerciseItem).copy(type = WorkoutItemType.EXERCISE_IN_SUPERSERIE) }
        val first = items.indexOfFirst { it is WorkoutExerciseItem && it.order in selected }
        val result = items.toMutableList()
        result.add(first, WorkoutSuperSerieItem(label, first, joined))
        result.removeAll { it is WorkoutExerciseItem && it.order in selected }
        return renumber(result)
    }

    /** Marks the selected exercises, alone or in a super-serie (a selected super-serie: all its exercises). */
    fun updateExerciseState(
        items: List<WorkoutItem>,
        selected: List<WorkoutItem>,
        state: StateExercise,
        reason: CancellationReasonWorkout?
    ): List<WorkoutItem> {
        val exerciseOrders = selected.filterIsInstance<WorkoutExerciseItem>().filter { it.type == WorkoutItemType.EXERCISE }.map { it.order }.toSet()
        val superSerieOrders = selected.filterIsInstance<WorkoutSuperSerieItem>().map { it.order }.toSet()
        val inSuperSerie = selected.filterIsInstance<WorkoutExerciseItem>().filter { it.type == WorkoutItemType.EXERCISE_IN_SUPERSERIE }
        return items.map { item ->
            when {
                item is WorkoutExerciseItem && item.order in exerciseOrders -> item.copy(state = state, cancellationReason = reason)
                item is WorkoutSuperSerieItem && item.order in superSerieOrders ->
                    item.copy(exercises = item.exercises.map { it.copy(state = state, cancellationReason = reason) })
                item is WorkoutSuperSerieItem -> item.copy(exercises = item.exercises.map { e ->
                    if (e in inSuperSerie) e.copy(state = state, cancellationReason = reason) else e
                })
                else -> item
            }
        }
    }

    /**
     * Merges the selected super-series (circuits) and exercises into the first selected
     * super-serie, in their order; the others go.
     */
    fun mergeWorkoutItems(selected: List<WorkoutItem>, items: List<WorkoutItem>): List<WorkoutItem> {
        val orders = selected.map { it.order }.toSet()
        val merging = items.filter { it.order in orders && (it is WorkoutSuperSerieItem || it is WorkoutExerciseItem) }
        val target = merging.firstOrNull { it is WorkoutSuperSerieItem } as WorkoutSuperSerieItem? ?: return items
        if (merging.size < 2) return items
        val exercises = merging.flatMap {
            when (it) {
                is WorkoutSuperSerieItem -> it.exercises
                is WorkoutExerciseItem -> listOf(it.copy(type = WorkoutItemType.EXERCISE_IN_SUPERSERIE))
                else -> emptyList()
            }
        }
        return renumber(items.mapNotNull {
            when {
                it === target -> target.copy(exercises = exercises)
                it in merging -> null
                else -> it
            }
        })
    }
}
