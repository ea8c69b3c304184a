/*
 * Holds one reusable composable lambda, created once with a fixed key, that shows PlaceMapScreen.
 */
package app.booking.detail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.placemap.PlaceMapScreen

object PlaceMapComposables {
    val `contentLambda` = composableLambdaInstance(
        key = -142376943,
        tracked = false,
        block = {
                composer: Composer, changed: Int ->
            if ((changed and 0xB) == 0x2 && composer.skipping) {
                // Reached when the change flags masked with 0xB equal 0x2 and the composer allows
                // skipping, so nothing is redrawn.
                composer.skipToGroupEnd()
            } else {
                PlaceMapScreen(composer, 0x0)
            }
        }
    )
}
