/*
 * Holds one shared tags label, built once by dd.b_2.y from TagsLabelLambda.
 */
package app.workout.ui2

internal object TagsComposables {
    val tagsLabelContent: s0.a_2 = dd.b_2.y(
        1728386525,
        TagsLabelLambda,
        false
    )
}
