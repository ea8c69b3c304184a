package repository

import api.ApiService

class AccountRepository(val apiService: ApiService)
