package recoveraccess

import androidx.lifecycle.ViewModel
import api.ApiService

open class RecoverAccessViewModel(
    val apiService: ApiService
) : ViewModel()
