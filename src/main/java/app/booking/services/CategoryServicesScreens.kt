/*
 * Builds the screen that lists the services in one category. CategoryServicesContent gets a
 * CategoryServicesViewModel from Koin for categoryId and collects its UI state flow. It shows a
 * loading indicator until loading turns false, then draws ServiceList and an error dialog driven
 * by the same state. ServiceList is a LazyColumn with a title-bar row followed by one ServiceCard
 * per service. The back icon and both dialog actions all call onBack.
 */
package app.booking.services

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.ServiceCard
import app.ui.components.LoadingIndicator
import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar
import app.ui.dialog.DialogType
import app.ui.dialog.ShowDialog
import bookservice.CategoryServicesViewModel
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default viewModel argument passes categoryId through parametersOf, so the view model is
 * built for this category. A caller can supply its own instance instead.
 */
@Composable
fun CategoryServicesContent(
    categoryName: String,
    categoryId: String,
    categoryColorStart: Color,
    categoryColorEnd: Color,
    onBack: () -> Unit,
    onNavToDetailService: (ServiceIntoCategoryDto) -> Unit,
    viewModel: CategoryServicesViewModel = koinViewModel(parameters = { parametersOf(categoryId) })
) {
    // collectAsState recomposes this function on every new state emission, and the by delegate
    // reads the current value.
    val uiState by viewModel.uiStateFlow.collectAsState()
    // While loading, neither the list nor the dialog is composed, so an error can only appear once
    // loading is false.
    if (uiState.loading) {
        LoadingIndicator(color = categoryColorStart)
    } else {
        ServiceList(
            startColor = categoryColorStart,
            endColor = categoryColorEnd,
            categoryName = categoryName,
            services = uiState.servicesList,
            onNavToBack = onBack,
            onNavToDetailService = onNavToDetailService
        )

        // The dialog is visible only while responseError is true. A null responseErrorMessage
        // falls back to the generic error text. Closing and confirming both call onBack, so the
        // user leaves the screen instead of retrying.
        ShowDialog(
            visible = uiState.responseError,
            headerText = stringResource(id = R.string.txt_ops),
            type = DialogType.WARNING,
            text1 = stringResource(id = R.string.txt_something_didnt_go_well),
            text2 = uiState.responseErrorMessage ?: stringResource(id = R.string.txt_generic_error_message),
            buttonText = stringResource(id = R.string.btn_txt_accept),
            onClickClose = onBack,
            onClickButton = onBack
        )
    }
}

/**
 * Draws from data that is already loaded. A null services list yields only the title-bar row.
 */
@Composable
fun ServiceList(
    startColor: Color,
    endColor: Color,
    categoryName: String,
    services: List<ServiceIntoCategoryDto>?,
    onNavToBack: () -> Unit,
    onNavToDetailService: (ServiceIntoCategoryDto) -> Unit
) {
    LazyColumn(
        modifier = Modifier.background(
            color = colorResource(id = R.color.white),
            shape = RectangleShape,
        ),
    ) {
        // The first lazy item holds the category name as the bar title with a back icon, followed
        // by a 24 dp gap.
        item {
            TopAppBar(
                RecoverAccessTopBarConfig(
                    title = categoryName,
                    hasNavigationIcon = true,
                    onClickNavigation = onNavToBack,
                    colorNav = colorResource(id = R.color.white)
                )
            )
            Spacer(modifier = Modifier.height(24.dp))
        }

        // No key function is given, so items are keyed by position. A null urlImage uses the
        // default image address, and a tap hands the whole DTO to onNavToDetailService.
        services?.let {
            items(services) { item ->
                ServiceCard(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp),
                    title = item.name,
                    subtitle = item.isPremium,
                    logoPath = item.urlImage ?: "https://images.example/tasks/no-photo.jpg",
                    onClick = { onNavToDetailService(item) }
                )
            }
        }
    }
}
