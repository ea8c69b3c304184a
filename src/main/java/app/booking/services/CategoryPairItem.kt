/*
 * Renders one row of a category grid from a list that is already grouped, where each element is a
 * list of CategoryServiceDto. invoke takes the element at the lazy-list index and draws an
 * ActivityCard for its first category. It then draws either a second card or a fixed-size empty
 * box. Card taps go through FirstCategoryClick and SecondCategoryClick, which pass the tapped
 * category's id and name to onCategoryClick.
 */
package app.booking.services

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.booking.ActivityCard
import com.zalnerix.common.entities.api.services.CategoryServiceDto

// Row with one or two category cards; a single card is followed by an empty placeholder.
class CategoryPairItem(categoryPairs: ArrayList<*>, val onCategoryClick: (String, String) -> Unit) {
    /**
     * This keeps the constructor list typed as List<*>. invoke casts each element, so every
     * element must be a List<CategoryServiceDto> with at least one entry.
     */
    val categoryPairs: List<*> = categoryPairs

    @Composable
    operator fun invoke(lazyItems: LazyItemScope, index: Int) {
            // An empty element throws IndexOutOfBoundsException at pair[0] below.
            val pair = categoryPairs[index] as List<CategoryServiceDto>
            
            val modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
            Row(modifier, Arrangement.SpaceEvenly, Alignment.CenterVertically) {

            // The colour goes through parseColorOrWhite, so a null or unparsable code such as
            // "blue!" gives a white card instead of an exception. A null urlImage falls back to a
            // fixed default image address.
            ActivityCard(
                title = pair[0].name,
                image = pair[0].urlImage ?: "https://images.example/tasks/no-photo.jpg",
                id = Color(parseColorOrWhite(pair[0].color)),
                onClick = FirstCategoryClick(pair, onCategoryClick)
            )
            
            // Only a size of exactly two draws a second card. A size of one takes the else branch,
            // and so does any larger size, which leaves the extra entries undrawn.
            if (pair.size == 2) {
                ActivityCard(
                    title = pair[1].name,
                    image = pair[1].urlImage ?: "https://images.example/tasks/no-photo.jpg",
                    id = Color(parseColorOrWhite(pair[1].color)),
                    onClick = SecondCategoryClick(pair, onCategoryClick)
                )
            } else {
                // The 164 x 192 dp empty box occupies the second slot, so SpaceEvenly still
                // spreads the space around two children as it does in a full row.
                Spacer(Modifier.width(164.dp).height(192.dp))
            }
            }
    }
}

/** A category's hex colour, white when it has none or it does not parse. */
private fun parseColorOrWhite(colorCode: String?): Int =
    try { android.graphics.Color.parseColor(colorCode) } catch (e: Exception) { android.graphics.Color.WHITE }
