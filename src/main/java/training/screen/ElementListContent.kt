/*
 * Renders one section of a lazy list as a composable item, chosen by the selected index it reads
 * on each composition. The pair at that index decides the screen: a rewards screen for REWARD, a
 * wallet screen for WALLET, and nothing for any other type. Both screens fill the item and take
 * the primary color as background and the secondary color as card color. The index must lie inside
 * items, or the ArrayList lookup throws.
 */
package training.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.rewards.WalletScreen
import app.rewards.rewardsScreen
import wallet.viewmodel.SettingsComposeViewModel

fun ElementListContent(
    items: ArrayList<Pair<SectionType, String>>,
    primaryColor: Color,
    secondaryColor: Color,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit,
    onThirdAction: () -> Unit,
    selectedIndexState: MutableState<Int>,
    onSelect: (String, String, Int) -> Unit,
    dataSource: SettingsComposeViewModel
): @Composable LazyItemScope.() -> Unit = {
    val index = selectedIndexState.value
    val value = items[index]
    val views = value.first

    val modifier = Modifier

    when (views) {
        // The three action callbacks map in order to points, history and info.
        SectionType.REWARD -> {
            rewardsScreen(
                modifier = modifier.fillMaxSize(),
                backgroundColor = primaryColor,
                cardColor = secondaryColor,
                onClickPoints = onFirstAction,
                onClickHistory = onSecondAction,
                onClickInfo = onThirdAction
            )
        }

        // The wallet callback adds the user id from the repository's session before forwarding, so
        // onSelect receives token, center id and that user id.
        SectionType.WALLET -> {
            WalletScreen(
                modifier = modifier.fillMaxSize(),
                backgroundColor = primaryColor,
                cardColor = secondaryColor,
                showToast = { token, centerId ->
                    val v = dataSource.settingsRepository.userSession.getUserId()
                    onSelect(token, centerId, v)
                }
            )
        }

        else -> {}
    }
}
