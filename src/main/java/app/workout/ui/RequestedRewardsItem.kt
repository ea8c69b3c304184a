/*
 * Lazy-list item that shows one of two top bars with the same rewards title in white. When a
 * reward has been requested it shows SessionTopBar configured with the dismiss, request and
 * active-state values; otherwise it shows TopAppBar whose menu content is built from
 * RequestedRewardsMenu with the retry callback, completed count, color and flags. Each branch uses
 * its own replaceable group, so switching between them replaces the bar instead of reusing its
 * slots.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.proyecto.gymbody.tgcustom.R
import app.restTime.SessionConfig
import app.restTime.SessionTopBar
import app.exercise.ui.TopAppBar
import app.exercise.ui.RecoverAccessTopBarConfig
import kotlin.jvm.functions.Function3

/**
 * handleDismissDialog, handleRequestReward and isRequestRewardsActive are read only in the
 * requested branch; onRetryExerciseVideo and completedCount are read only in the other.
 */
class RequestedRewardsItem(
    private val isRewardRequested: Boolean,
    private val handleRewardsIconClick: () -> Unit,
    private val handleDismissDialog: () -> Unit,
    private val handleRequestReward: () -> Unit,
    private val isRequestRewardsActive: Boolean,
    private val color: Long,
    private val flags: Int,
    private val onRetryExerciseVideo: () -> Unit,
    private val completedCount: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p0: LazyItemScope, composer: Composer, p2: Int) {
        val composerLambda = composer
        val changedLambda = p2
        if ((changedLambda and 0x51) == 16 && composerLambda.skipping) {
            composerLambda.skipToGroupEnd()
            return
        }
        if (isRewardRequested) {
            composerLambda.startReplaceableGroup(-2104371047)
            val title = pa.a_2.t0(R.string.txt_detail_rewards_requested, composerLambda)
            val titleColor = a3.v0_2.T(R.color.white, composerLambda)
            // Example: flags 0x1C00 shifted right by 3 is 0x380, masked stays 0x380, and adding
            // 0x30 gives 0x3B0.
            SessionTopBar(
                SessionConfig(
                    title = title,
                    navigationIcon = handleRewardsIconClick,
                    closeDialog = handleDismissDialog,
                    sendRequestRewards = handleRequestReward,
                    isRequestRewardsActive = isRequestRewardsActive,
                    isSuscribe = true,
                    titleColor = titleColor
                ),
                0,
                color,
                null,
                composerLambda,
                ((flags shr 3) and 0x380) or 0x30,
                8
            )
            composerLambda.endReplaceableGroup()
        } else {
            composerLambda.startReplaceableGroup(-2104370289)
            val title = pa.a_2.t0(R.string.txt_detail_rewards_requested, composerLambda)
            val titleColor = a3.v0_2.T(R.color.white, composerLambda)
            val menuIconContent = dd.b_2.x(
                composerLambda,
                -1281847866,
                RequestedRewardsMenu(onRetryExerciseVideo, completedCount, color, flags)
            )
            // The same rewards click handler serves as navigation here, and the white color is
            // passed as colorNav.
            TopAppBar(
                RecoverAccessTopBarConfig(
                    title = title,
                    hasNavigationIcon = true,
                    onClickNavigation = handleRewardsIconClick,
                    colorNav = titleColor,
                    menuIconContent = menuIconContent
                ),
                0,
                null,
                composerLambda,
                56,
                4
            )
            composerLambda.endReplaceableGroup()
        }
    }
}
