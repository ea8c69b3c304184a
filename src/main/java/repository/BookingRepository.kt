/*
 * Holds only an ApiService; it declares no members.
 */
package repository

import api.ApiService

class BookingRepository(val apiService: ApiService)
