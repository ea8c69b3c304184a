/*
 * Holds three shared label contents, each created once by dd.b_2.y from a fixed integer key, its
 * label lambda object and false.
 */
package app.workout.ui2

internal object ComposableLambdas {
    val nameEditLabelContent: s0.a_2 = dd.b_2.y(
        -273604104,
        NameEditLabelLambda,
        false
    )
    val lapsEditLabelContent: s0.a_2 = dd.b_2.y(
        -1067230239,
        LapsEditLabelLambda,
        false
    )
    val restTimeEditLabelContent: s0.a_2 = dd.b_2.y(
        303441266,
        RestTimeEditLabelLambda,
        false
    )
}
