/*
 * Holds the repository and the ads state, both internal so the requestAds extension can reach
 * them.
 */
package app.diary.legacy

import androidx.lifecycle.ViewModel
import app.diary.repositories.AdsRepository
import livedata.LiveState
import com.zalnerix.common.entities.api.ads.AdsData

class AdsViewModel(
    internal val adsRepository: AdsRepository
) : ViewModel() {

    internal val ads = LiveState<AdsData>()

}
