/*
 * Passes LabelItemContent to b_2.y with a fixed key and false to get an a_2 value.
 */
package app.rewards.detail

import dd.b_2
import s0.a_2

val LabelItemContentLambda: a_2 = b_2.y(-458100954, LabelItemContent, false)
