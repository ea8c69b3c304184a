/*
 * Orders items by casting both to WorkoutItemType and comparing their titleRes values. The order
 * follows the resource ids rather than the displayed text. Passing anything else throws
 * ClassCastException.
 */
package app.workout.ui2

import java.util.Comparator
import model.WorkoutItemType

class WorkoutItemComparator<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues((o1 as WorkoutItemType).titleRes, (o2 as WorkoutItemType).titleRes)
}
