package repository

import api.ApiService

class CentersRepository(val apiService: ApiService)
