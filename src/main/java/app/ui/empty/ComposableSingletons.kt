/*
 * Holds two composable lambdas that take a LazyItemScope receiver, so they can be handed to lazy
 * list item calls. One is a blank spacer and the other is a centered gray message shown when a
 * search returns nothing. Each lambda is created once, in the object.
 */
package app.ui.empty

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.util.AppUtils.bodyGray1Style
import com.proyecto.gymbody.tgcustom.R

object ComposableSingletons { // idiomatic grouping for composable lambdas

    /**
     * Emits 150 dp of empty vertical space as one list item.
     */
    val spacerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(150.dp))
    }

    /**
     * The message comes from string resources, so it follows the device locale, and it gets 32 dp
     * of padding on every side.
     */
    val searchEmptyContent: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.txt_search_without_results),
            modifier = Modifier.padding(32.dp),
            textAlign = TextAlign.Center,
            style = bodyGray1Style(),
        )
    }
}
