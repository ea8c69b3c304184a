/*
 * Shows the center's virtual class catalogue in Compose and switches to a class's detail screen
 * when one is tapped. The opened class is the only navigation state: null shows Catalogue, a class
 * shows AlreLiaDetailScreen, and both the detail's back button and system back set it to null.
 * Catalogue reads categories and search results from the view model's flows and errors from its
 * LiveData, and asks the view model to load and filter.
 */
package com.zalnerix.dalvotix.ui.activity

import alrelia.ui.AlreLiaDetailScreen
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar
import base.BaseActivity
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.Video
import com.zalnerix.commonfunctions.composable.AppTheme
import dalvotix.DalvoTixViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The center's virtual classes (NavAction.OpenDalvoTix): the videos per category, or the titles
 * matching the search while one is typed. A tap opens the class's detail (AlreLiaDetailScreen);
 * back returns to the catalogue, which is read again so a class validated there shows as such.
 */
class DalvoTixActivity : BaseActivity() {

    val viewModel: DalvoTixViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                var opened by rememberSaveable { mutableStateOf<Video?>(null) }
                // The value is copied into a local val so the null check smart-casts it, which the
                // delegated var itself cannot be.
                val video = opened
                if (video == null) {
                    Catalogue(onOpen = { opened = it })
                } else {
                    // BackHandler is composed only while a class is open. So system back closes
                    // the detail here, and in the catalogue it is left to the activity's usual
                    // handling.
                    BackHandler { opened = null }
                    // One detail state per class: another class opened later starts afresh.
                    AlreLiaDetailScreen(
                        onClickBack = { opened = null },
                        alreLia = video,
                        viewModel = koinViewModel(key = "alrelia-${video.idVideo}"),
                    )
                }
            }
        }
    }

    @Composable
    private fun Catalogue(onOpen: (Video) -> Unit) {
        var query by rememberSaveable { mutableStateOf("") }
        val categories by viewModel.categoriesState.collectAsState(arrayListOf())
        val filtered by viewModel.filteredVideosState.collectAsState(arrayListOf())
        val error by viewModel.errorMessage.observeAsState()
        // This runs each time Catalogue enters the composition, including on return from a detail,
        // since the detail branch removes Catalogue. That is what reloads the catalogue.
        LaunchedEffect(Unit) { viewModel.requestDalvoTix() }
        // The effect restarts when the text or the loaded categories change, so a search typed
        // before the catalogue arrives is run again once it does. An empty query skips filtering
        // and the list shows categories.
        LaunchedEffect(query, categories) { if (query.isNotEmpty()) viewModel.filterDalvoTix(query) }

        // The navigation icon in the top bar finishes the activity.
        Scaffold(
            topBar = {
                TopAppBar(
                    RecoverAccessTopBarConfig(
                        title = stringResource(R.string.txt_virtual_classes),
                        hasNavigationIcon = true,
                        onClickNavigation = { finish() },
                        colorNav = colorResource(R.color.white),
                    ),
                    0.dp,
                )
            },
        ) { paddingValues ->
            LazyColumn(Modifier.fillMaxWidth().padding(paddingValues)) {
                item {
                    OutlinedTextField(
                        value = query,
                        onValueChange = { query = it },
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        placeholder = { Text(stringResource(R.string.txt_search)) },
                        singleLine = true,
                    )
                }
                // An error message, when present, shows under the search field, above whatever
                // list follows.
                error?.let { message -> item { Text(message, Modifier.padding(16.dp)) } }
                if (query.isNotEmpty()) {
                    // While searching, an empty result shows the no-results text, and items of an
                    // empty list add nothing.
                    if (filtered.isEmpty()) item { Text(stringResource(R.string.txt_search_without_results), Modifier.padding(16.dp)) }
                    items(filtered) { VideoRow(it, onOpen) }
                } else {
                    // Each category adds its name as a header and then one row per video, in the
                    // order the flow gives them.
                    categories.forEach { category ->
                        item { Text(category.name.orEmpty(), Modifier.padding(16.dp), style = MaterialTheme.typography.h6) }
                        items(category.videos) { VideoRow(it, onOpen) }
                    }
                }
            }
        }
    }

    @Composable
    private fun VideoRow(video: Video, onOpen: (Video) -> Unit) {
        // A null title gives an empty row that still opens the class when tapped.
        Text(video.title.orEmpty(), Modifier.fillMaxWidth().clickable { onOpen(video) }.padding(16.dp))
    }
}
