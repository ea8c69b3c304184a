/*
 * A ViewModel whose constructor arguments are plain parameters rather than properties, so they can
 * be reached only while the object is being constructed.
 */
package app.diet

import android.content.Context
import androidx.lifecycle.ViewModel
import app.centers.CentersViewModel.State as CentersState
import livedata.LiveState
import repository.CentersRepository
import repository.SettingsRepository

class CentersViewModel(
    context: Context,
    centersRepository: CentersRepository,
    settingsRepository: SettingsRepository
) : ViewModel() {

    init {
        // State holders are created but not kept
        LiveState<CentersState>()
        LiveState<String>()
    }
}
