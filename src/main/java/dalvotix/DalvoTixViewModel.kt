/*
 * Loads video categories from the LocalDataStore and searches their videos by title without regard
 * to accents or case. requestDalvoTix stores the categories taken from the first element of the
 * result and emits them on categoriesFlow. A failure posts the exception message to errorMessage
 * instead. filterDalvoTix searches that stored list, so until a load succeeds it emits an empty
 * list.
 */
package dalvotix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.Category
import com.zalnerix.common.entities.api.Video
import java.text.Normalizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveState
import repository.CentersRepository
import repository.LocalDataStore
import repository.LoginRepository
import repository.SettingsRepository
import result.Result

class DalvoTixViewModel(
    val settingsRepository: SettingsRepository,
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository,
    val virtualRepository: LocalDataStore,
) : ViewModel() {

    var categories: ArrayList<Category>? = null
        internal set
    internal val categoriesFlow = MutableStateFlow(arrayListOf<Category>())
    val categoriesState: Flow<ArrayList<Category>> = categoriesFlow

    val filteredVideosFlow = MutableStateFlow(arrayListOf<Video>())
    val filteredVideosState: Flow<ArrayList<Video>> = filteredVideosFlow
    val errorMessage = LiveState<String>()

    fun requestDalvoTix() {
        viewModelScope.launch {
            val resultGetVirtual = withContext(Dispatchers.IO) {
                virtualRepository.fetchDalvoTix()
            }
            if (resultGetVirtual is Result.Success) {
                // If the result list is empty, indexing [0] throws and categories falls back to an
                // empty list. The catch also absorbs any other exception thrown inside the try.
                categories = try {
                    resultGetVirtual.value[0].categories
                } catch (e: Exception) {
                    arrayListOf()
                }
                categoriesFlow.value = categories!!
            } else if (resultGetVirtual is Result.Failure) {
                errorMessage.postValue(resultGetVirtual.throwable.message)
            }
        }
    }

    fun filterDalvoTix(query: String) {
        viewModelScope.launch {
            val listFiltered = arrayListOf<Video>()
            // The query gets the same NFD and mark-stripping treatment as the titles, so "cafe"
            // matches "Café". An empty query is contained in every title, so it returns every
            // video, including those whose null title became "".
            val normalizedQuery = Normalizer.normalize(query, Normalizer.Form.NFD)
                .replace("\\p{Mn}+".toRegex(), "")
            categories?.forEach { category ->
                val listResultByCategory = category.videos.filter {
                    // Strip diacritics so the search ignores accents
                    val title = it.title?.let {
                        // For example, "Café" decomposes to "Cafe" plus a combining accent, and
                        // the accent is then removed. The query is normalized the same way.
                        Normalizer.normalize(it, Normalizer.Form.NFD)
                            .replace("\\p{Mn}+".toRegex(), "")
                    } ?: ""
                    title.contains(normalizedQuery, ignoreCase = true)
                }
                // Results keep category order and then video order within each category. A video
                // listed under two categories is added twice.
                listFiltered.addAll(listResultByCategory)
            }
            // A StateFlow skips an emission equal to its current value, so a search that yields
            // the same list as the last one does not re-notify collectors.
            filteredVideosFlow.value = listFiltered
        }
    }
}
