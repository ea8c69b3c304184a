/*
 * Renders a four-page swipeable rewards tutorial in Compose. RewardsTutorialScreen builds the page
 * list and takes the accent tint from the view model's settings repository. It then hosts a
 * HorizontalPager in a Scaffold whose bottom bar holds the ZalneRixPager indicator and
 * ZalneRixLabel. Pager and indicator read the same PagerState, so swiping moves the indicator.
 * Each page is drawn by TutorialPage as a top bar whose action closes the tutorial, a title and
 * subtitle block, a centred icon and a centred message, all resolved from resource ids carried by
 * RewardsTutorialPage.
 */
package app.rewards.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.exercise.ui.RecoverAccessFooter
import app.exercise.ui.RecoverAccessFooterData
import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar
import app.exercise.ui.ZalneRixLabel
import app.exercise.ui.ZalneRixPager
import app.ui.util.AppUtils.body2Gray1Style
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.proyecto.gymbody.tgcustom.R
import org.koin.androidx.compose.koinViewModel
import rewards.viewmodels.RewardsTutorialPage
import rewards.viewmodels.RewardsTutorialViewModel

/**
 * Lays out one tutorial page from top to bottom. The page supplies string and drawable resource
 * ids that are only resolved here, so each must be a valid id of the right kind or the resource
 * lookup throws during composition.
 */
@Suppress("LongMethod")
@Composable
fun TutorialPage(
    page: RewardsTutorialPage,
    showClose: Boolean,
    tint: Color = colorResource(id = R.color.corporate_color),
    closeTutorial: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The top bar shows its action only when showClose is true, and that action calls
        // closeTutorial directly with no extra step.
        TopAppBar(
            config = RecoverAccessTopBarConfig(hasActions = showClose, onActions = closeTutorial)
        )
        // Title and subtitle are resolved to text first and then handed to RecoverAccessFooter as
        // one data object.
        RecoverAccessFooter(
            RecoverAccessFooterData(
                title = stringResource(id = page.title),
                subtitle = stringResource(id = page.subtitle)
            )
        )
        Box(
            modifier = Modifier.fillMaxWidth().padding(top = 40.dp),
            contentAlignment = Alignment.Center
        ) {
            // The icon is decorative, so it has no content description; it is drawn at a fixed 58
            // by 63 dp and recoloured with tint.
            Icon(
                painter = painterResource(id = page.icon), contentDescription = null,
                modifier = Modifier.size(58.dp, 63.dp), tint = tint
            )
        }
        val style = body2Gray1Style()
        Text(
            text = stringResource(id = page.message),
            modifier = Modifier.padding(32.dp), textAlign = TextAlign.Center,
            style = style
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Suppress("LongMethod")
@Composable
fun RewardsTutorialScreen(
    viewModel: RewardsTutorialViewModel = koinViewModel(),
    closeTutorial: (Boolean) -> (Unit)
) {
    // One state drives both the swipeable pager and the ZalneRixPager indicator, so the
    // indicator follows each swipe.
    val pagerState = rememberPagerState()
    // Pages are listed in display order. The size of this list also sets the pager's page count
    // and the pages value given to the indicator, so adding an entry here adds a page in both
    // places.
    val tutorialPages = listOf(
        RewardsTutorialPage(
            R.string.txt_present,
            R.string.txt_only_rewards,
            R.drawable.ic_cup,
            R.string.txt_rewards_tutorial_description_1
        ),
        RewardsTutorialPage(
            R.string.txt_how_to_get_points,
            R.string.txt_rewards_share_and_gain,
            R.drawable.ic_user,
            R.string.txt_rewards_tutorial_description_2
        ),
        RewardsTutorialPage(
            R.string.txt_how_to_share,
            R.string.txt_very_easy,
            R.drawable.ic_share,
            R.string.txt_rewards_tutorial_description_3
        ),
        RewardsTutorialPage(
            R.string.txt_what_else_can_i_do,
            R.string.txt_total_control,
            R.drawable.ic_line_visibility,
            R.string.txt_rewards_tutorial_description_4
        )
    )

    // The configured primary colour replaces TutorialPage's corporate_color default, and the
    // indicator uses it too, so all pages and the indicator share one accent.
    val tint = viewModel.settingsRepository.colors.primaryColor()

    // Every page is built with showClose set to true, so closing from any page calls closeTutorial
    // with true.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            Column {
                ZalneRixPager(
                    pages = tutorialPages.size,
                    state = pagerState,
                    modifier = Modifier.padding(top = 24.dp, bottom = 42.dp),
                    tint = tint
                )
                ZalneRixLabel()
            }
        },
        content = { innerPadding ->
            HorizontalPager(
                count = tutorialPages.size,
                modifier = Modifier.padding(innerPadding).fillMaxSize(),
                state = pagerState
            ) { page ->
                TutorialPage(
                    page = tutorialPages[page],
                    showClose = true,
                    tint = tint,
                    closeTutorial = { closeTutorial(true) }
                )
            }
        }
    )
}
