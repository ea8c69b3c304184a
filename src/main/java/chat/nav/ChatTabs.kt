/*
 * Holds the chat route names; HOME_TAB is the start destination of ChatNavHost.
 */
package chat.nav

import navroutes.NavRoute

object ChatTabs {
    val HOME_TAB = NavRoute("tabChatHome")
}
