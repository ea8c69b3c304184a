/*
 * Bundles the integer resource ids that describe one rewards tutorial page.
 */
package rewards.viewmodels

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class RewardsTutorialPage(
    val title: Int,
    val subtitle: Int,
    @DrawableRes
    val icon: Int,
    @StringRes
    val message: Int
)
