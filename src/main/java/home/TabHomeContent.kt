package home

import action.NavAction
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import viewmodel.AppViewModel

/** The diary tab's home: its sections, each asking [onNavAction] to open what it leads to. */
@Composable
fun TabHomeContent(
    viewModel: AppViewModel,
    onNavAction: (NavAction) -> Unit
) {
    LazyColumn {
    }
}
