/*
 * Builds a fixed set of vector icons on first use and hands them out through small accessor
 * functions, several of which map a screen role onto a shared icon. Each icon is created once per
 * process by lazy, so repeated calls return the same ImageVector instance.
 */
package app.ui.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp

/**
 * The small 24dp icons the list rows and cards draw, built once from Material icon paths. They
 * are filled black, so callers tint them.
 */
object AppIcons {

    /**
     * The 24 by 24 viewport matches the 24dp size, so one path unit is one dp. addPathNodes parses
     * the path string into a single black-filled path, and name is the name the ImageVector
     * carries.
     */
    private fun icon(name: String, pathData: String): ImageVector =
        ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)
            .addPath(addPathNodes(pathData), fill = SolidColor(Color.Black))
            .build()

    /**
     * by lazy defers parsing until the first accessor call, and its default synchronized mode
     * keeps two threads from building the same icon twice.
     */
    private val check by lazy { icon("Filled.Check", "M9,16.17L4.83,12l-1.42,1.41L9,19 21,7l-1.41,-1.41z") }
    private val checkCircle by lazy {
        // Subpaths joined into one string are added as one path and filled together.
        icon(
            "Filled.CheckCircle",
            "M12,2C6.48,2 2,6.48 2,12s4.48,10 10,10 10,-4.48 10,-10S17.52,2 12,2z" +
                "M10,17l-5,-5 1.41,-1.41L10,14.17l7.59,-7.59L19,8l-9,9z"
        )
    }
    private val radioUnchecked by lazy {
        icon(
            "Filled.RadioButtonUnchecked",
            "M12,2C6.48,2 2,6.48 2,12s4.48,10 10,10 10,-4.48 10,-10S17.52,2 12,2z" +
                "M12,20c-4.42,0 -8,-3.58 -8,-8s3.58,-8 8,-8 8,3.58 8,8 -3.58,8 -8,8z"
        )
    }
    private val moreVert by lazy {
        icon(
            "Filled.MoreVert",
            "M12,8c1.1,0 2,-0.9 2,-2s-0.9,-2 -2,-2 -2,0.9 -2,2 0.9,2 2,2z" +
                "M12,10c-1.1,0 -2,0.9 -2,2s0.9,2 2,2 2,-0.9 2,-2 -0.9,-2 -2,-2z" +
                "M12,16c-1.1,0 -2,0.9 -2,2s0.9,2 2,2 2,-0.9 2,-2 -0.9,-2 -2,-2z"
        )
    }
    private val moreHoriz by lazy {
        icon(
            "Filled.MoreHoriz",
            "M6,10c-1.1,0 -2,0.9 -2,2s0.9,2 2,2 2,-0.9 2,-2 -0.9,-2 -2,-2z" +
                "M18,10c-1.1,0 -2,0.9 -2,2s0.9,2 2,2 2,-0.9 2,-2 -0.9,-2 -2,-2z" +
                "M12,10c-1.1,0 -2,0.9 -2,2s0.9,2 2,2 2,-0.9 2,-2 -0.9,-2 -2,-2z"
        )
    }
    private val reorder by lazy {
        icon("Filled.Reorder", "M3,15h18v-2H3v2zM3,19h18v-2H3v2zM3,11h18V9H3v2zM3,5v2h18V5H3z")
    }
    private val dragHandle by lazy { icon("Filled.DragHandle", "M20,9H4v2h16V9zM4,15h16v-2H4v2z") }
    private val lock by lazy {
        icon(
            "Filled.Lock",
            "M18,8h-1V6c0,-2.76 -2.24,-5 -5,-5S7,3.24 7,6v2H6c-1.1,0 -2,0.9 -2,2v10c0,1.1 0.9,2 2,2h12" +
                "c1.1,0 2,-0.9 2,-2V10c0,-1.1 -0.9,-2 -2,-2zM12,17c-1.1,0 -2,-0.9 -2,-2s0.9,-2 2,-2 2,0.9 2,2 " +
                "-0.9,2 -2,2zM15.1,8H8.9V6c0,-1.71 1.39,-3.1 3.1,-3.1 1.71,0 3.1,1.39 3.1,3.1v2z"
        )
    }
    /**
     * Reached only through the StatusIcon property at the end, not through an accessor function.
     */
    private val playCircle by lazy {
        icon(
            "Filled.PlayCircleFilled",
            "M12,2C6.48,2 2,6.48 2,12s4.48,10 10,10 10,-4.48 10,-10S17.52,2 12,2zM10,16.5v-9l6,4.5 -6,4.5z"
        )
    }

    private val arrowBack by lazy {
        icon("Filled.ArrowBack", "M20,11H7.83l5.59,-5.59L12,4l-8,8 8,8 1.41,-1.41L7.83,13H20v-2z")
    }

    fun checkIcon(): ImageVector = check

    fun arrowBackIcon(): ImageVector = arrowBack

    /** The first row of a list stays in place: a lock. */
    fun firstItemIcon(): ImageVector = lock

    /**
     * selectedStateIcon and unselectedStateIcon form a pair. activeIcon goes through
     * selectedStateIcon, so both return the same checkCircle instance.
     */
    fun selectedStateIcon(): ImageVector = checkCircle

    fun unselectedStateIcon(): ImageVector = radioUnchecked

    /** An active parameter shows as selected. */
    fun activeIcon(): ImageVector = selectedStateIcon()

    fun menuIcon(): ImageVector = moreVert

    fun moreIcon(): ImageVector = moreHoriz

    fun reorderIcon(): ImageVector = reorder

    /**
     * A separate icon from reorderIcon, so callers can pick between the two.
     */
    fun reorderActiveIcon(): ImageVector = dragHandle

    /** A series in progress. */
    val StatusIcon: ImageVector get() = playCircle
}
