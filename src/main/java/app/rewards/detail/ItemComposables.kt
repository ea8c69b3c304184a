/*
 * Passes FirstItemContent and SecondItemContent to b_2.y, each with its own fixed key and false,
 * to get a_2 values.
 */
package app.rewards.detail

import dd.b_2
import s0.a_2

val FirstItemContentLambda: a_2 = b_2.y(-936250554, FirstItemContent, false)
val SecondItemContentLambda: a_2 = b_2.y(840053679, SecondItemContent, false)
