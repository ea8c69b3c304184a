/*
 * Shows the service categories screen. ServicesScreen collects the view model's UI state and shows
 * a loading screen while it loads; otherwise it draws the category list along with an error
 * dialog. CategoryList lays out a header, the categories two to a row, and a footer, all in one
 * lazy column.
 */
package app.booking.services

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.components.LoadingContent as LoadingScreen
import app.ui.dialog.DialogType
import app.ui.dialog.ShowDialog
import bookservice.ServicesViewModel
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.services.CategoryServiceDto
import org.koin.androidx.compose.koinViewModel

@Composable
fun CategoryList(
    categories: List<CategoryServiceDto>?,
    onBackPressed: () -> Unit,
    onNavToCategoryList: (String, String) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.background(
            color = colorResource(R.color.white),
            shape = RectangleShape,
        ),
    ) {
        item { BookServicesHeader(onBackPressed)(this) }
        // When categories is null only the header is shown; the rows and the footer both need a
        // list, and an empty list gives zero rows plus the footer.
        categories?.let {
            // chunked(2) groups the categories into rows of two. For example, five categories give
            // rows of 2, 2 and 1, so three row items, and the last row holds a single category.
            val rows = ArrayList(it.chunked(2))
            items(rows.size) { index ->
                CategoryPairItem(rows, onNavToCategoryList)(this, index)
            }
            item { ServicesListFooter() }
        }
    }
}

@Composable
fun ServicesScreen(
    color: Long,
    onBackPressed: () -> Unit,
    onNavToCategoryList: (String, String) -> Unit,
    viewModel: ServicesViewModel = koinViewModel(),
) {
    // collectAsState ties recomposition to the view model's uiState, so each new state value
    // redraws this screen.
    val state by viewModel.uiState.collectAsState()
    if (state.isLoading) {
        LoadingScreen(colorBackground = color)
    } else {
        CategoryList(state.categories, onBackPressed, onNavToCategoryList)
        // showError is passed as the first argument and onBackPressed fills both callback slots;
        // when errorMessage is null, the generic message string is shown instead.
        ShowDialog(
            state.showError,
            onBackPressed,
            stringResource(R.string.txt_ops),
            DialogType.WARNING,
            stringResource(R.string.txt_something_didnt_go_well),
            state.errorMessage ?: stringResource(R.string.txt_generic_error_message),
            stringResource(R.string.btn_txt_accept),
            onBackPressed,
        )
    }
}
