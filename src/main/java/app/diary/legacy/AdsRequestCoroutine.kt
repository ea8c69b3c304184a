/*
 * Fetches an ad on the IO dispatcher inside the view model's scope, then sets ads back on the
 * scope's main-thread context. Each outcome ends in one assignment to ads, and null means there is
 * nothing to show.
 */
package app.diary.legacy

import androidx.lifecycle.viewModelScope
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun AdsViewModel.requestAds() {
    viewModelScope.launch {
        val result = withContext(Dispatchers.IO) {
            adsRepository.getAds()
        }

        when (result) {
            is Result.Success -> {
                /**
                 * An ad whose id matches the last stored ad id is not shown again.
                 */
                val storage = adsRepository.storage
                val latestAdsId = storage.preferences.getString(storage.key, "") ?: ""
                ads.value = when {
                    result.value.id == latestAdsId -> {
                        null
                    }
                    else -> {
                        result.value
                    }
                }
            }
            is Result.Failure -> {
                // A failed request is handled like a repeated ad, so observers get null instead of
                // keeping an older ad.
                ads.value = null
            }
        }
    }
}
