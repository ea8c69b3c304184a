package repository

import api.ApiService

class SettingsRepository(val apiService: ApiService)
