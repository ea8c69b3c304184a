package repository

import api.ApiService

class ContactRepository(val apiService: ApiService)
