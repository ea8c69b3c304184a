package login.viewmodel.jobs

import androidx.lifecycle.ViewModel
import android.content.Context
import repository.AcceptLopdRepository
import repository.CentersRepository
import repository.SettingsRepository
import signup.SignUpRepository

class ProgressViewModel(
    val context: Context,
    val settingsRepository: SettingsRepository,
    val centersRepository: CentersRepository,
    val acceptLopdRepository: AcceptLopdRepository,
    val signUpRepository: SignUpRepository
) : ViewModel()
