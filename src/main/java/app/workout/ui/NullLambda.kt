/*
 * One-argument function that ignores its argument and always returns null.
 */
package app.workout.ui

import kotlin.jvm.functions.Function1

object NullLambda : Function1<Any?, Any?> {
    override fun invoke(p1: Any?) = null
}
