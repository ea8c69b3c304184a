/*
 * Shows a full-width tag picker dialog while show is true, keeping a working copy of the chosen
 * tags in a map keyed by each pair's string. The map is seeded from selectedTags and edited by
 * PaddedTagListContent along with the search text. Its values go back to the caller only when the
 * confirm button passes them to onClickConfirm. Dismissing by back press or outside tap clears the
 * map and calls onBackClick instead.
 */
package app.workout.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.workout.tags.TagItem
import components.PrimaryButton

@Composable
fun TagSelectionDialog(
    show: Boolean,
    selectedTags: List<Pair<String, TagItem>>,
    tagList: List<TagItem>,
    backgroundColor: Color,
    customColor: Color,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    onClickConfirm: (tags: List<TagItem>) -> Unit,
) {

    // Remembered outside the show check, so the search text persists across hiding and reshowing
    // while this composable stays in composition.
    val searchBar = remember { mutableStateOf("") }
    // toMap keeps the last pair for a repeated key, so for example two pairs keyed "a" collapse
    // into one entry.
    val selectedTag = remember {
        mutableStateOf(SnapshotStateMap<String, TagItem>().apply { putAll(selectedTags.toMap()) })
    }

    if (show) {
        // Runs each time the dialog is shown or selectedTags changes, so the map is rebuilt from
        // selectedTags then and unconfirmed changes survive other recompositions.
        remember(selectedTags) {
            selectedTag.value.clear()
            selectedTags.forEach {
                selectedTag.value[it.first] = it.second
            }
        }

        // Keyed on the state holder and onBackClick, so the same lambda instance is reused until
        // one of them changes.
        val clearSelectedTagsAndBack = remember<() -> Unit>(selectedTag, onBackClick) {
            {
                selectedTag.value.clear()
                onBackClick.invoke()
            }
        }

        // usePlatformDefaultWidth = false lets the dialog content grow past the platform's default
        // dialog width.
        Dialog(
            onDismissRequest = clearSelectedTagsAndBack,
            properties = DialogProperties(
                dismissOnBackPress = true,
                usePlatformDefaultWidth = false
            )
        ) {
            Scaffold(
                bottomBar = {
                    PrimaryButton(
                        modifier = Modifier.padding(32.dp),
                        text = stringResource(id = R.string.btn_txt_confirm),
                        color = backgroundColor,
                        onClick = remember<() -> Unit>(onClickConfirm, selectedTag) {
                            {
                                // Copies the values into a new list, so later edits to the map do
                                // not change what onClickConfirm received; confirming does not
                                // clear the map.
                                val selectedTagList = selectedTag.value.values.toList()
                                onClickConfirm(selectedTagList)
                            }
                        }
                    )
                }
            ) { contentPadding ->
                PaddedTagListContent(
                    contentPadding = contentPadding,
                    searchBar = searchBar,
                    onCloseClick = onCloseClick,
                    selectedTag = selectedTag,
                    tagList = tagList,
                    backgroundColor = backgroundColor,
                    customColor = customColor
                )
            }
        }
    }
}
