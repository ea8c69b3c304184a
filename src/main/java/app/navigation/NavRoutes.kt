package app.navigation

import route.NavRoute

object NavRoutes {
    /**
     * Also used as the start destination of MainNavHost, so this is the first screen.
     */
    val diaryHomeTab = NavRoute(6, "tabDiaryHome", null)
}
