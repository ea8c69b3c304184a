package recoveraccess

import api.ApiService
import repository.LoginRepository

class WorkoutViewModel(
    apiService: ApiService,
    val loginRepository: LoginRepository
) : RecoverAccessViewModel(apiService)
