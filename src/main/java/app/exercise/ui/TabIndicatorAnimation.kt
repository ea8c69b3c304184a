/*
 * Suspends while the pager animates to the given page, so call it from a coroutine.
 */
package app.exercise.ui

import com.google.accompanist.pager.PagerState

suspend fun TabIndicatorAnimation(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
