package app.exercise.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.ui.util.AppUtils
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState

/** The dots under a pager: one per page, the current one in [tint]. */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ZalneRixPager(pages: Int, state: PagerState, modifier: Modifier = Modifier, tint: Color) {
    HorizontalPagerIndicator(
        pagerState = state,
        pageCount = pages,
        modifier = modifier.fillMaxWidth().wrapContentWidth(),
        activeColor = tint,
    )
}

/** The platform's signature under the onboarding and tutorial pages. */
@Composable
fun ZalneRixLabel() {
    Text(
        text = "ZalneRix",
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = AppUtils.overlineGrayStyle(),
    )
}
