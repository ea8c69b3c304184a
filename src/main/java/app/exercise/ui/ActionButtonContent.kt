/*
 * Holds every argument of one button call and replays them into m1_2.f when invoked with a
 * Composer.
 */
package app.exercise.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.m1_2
import kotlin.jvm.internal.Lambda

/**
 * Restarts the action button composable with its captured arguments.
 */
class ActionButtonContent(
    val modifier: Modifier,
    val text: String,
    val painter: Painter?,
    val contentColor: Long,
    val disabledColor: Long,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // changedFlags is forwarded with its lowest bit forced on, so 4 becomes 5 and 5 stays 5;
        // defaultFlags passes unchanged and p2 is ignored.
        m1_2.f(
            changedFlags or 1,
            defaultFlags,
            contentColor,
            disabledColor,
            p1,
            modifier,
            painter,
            text,
            onClick,
            enabled
        )
    }
}
