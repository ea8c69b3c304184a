/*
 * Holds only an ApiService; it declares no members.
 */
package repository

import api.ApiService

class AcceptLopdRepository(val apiService: ApiService)
