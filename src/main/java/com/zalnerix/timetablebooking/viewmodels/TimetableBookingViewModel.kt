package com.zalnerix.timetablebooking.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.timetablebooking.data.TimetableRepository
import java.text.Normalizer
import kotlinx.coroutines.launch
import result.Result

/**
 * One day of the class timetable: its classes, narrowed by the search text (diacritics ignored)
 * and the favourites-only switch, and the member's actions on a class (reserve, cancel, waiting
 * list, favourite), each followed by the day's classes again; or the member's reservations.
 */
class TimetableBookingViewModel(private val repository: TimetableRepository) : ViewModel() {
    private var day: String? = null
    private var all: List<Schedule> = emptyList()
    private var search: String = ""
    var onlyFavorites = false
        private set

    private val _classes = MutableLiveData<List<Schedule>>()
    /** The day's classes as the filters leave them. */
    val classes: LiveData<List<Schedule>> = _classes

    private val _message = MutableLiveData<String?>()
    /** The server's answer to a refused action (its message), null when it went through. */
    val message: LiveData<String?> = _message

    private val _done = MutableLiveData<Int?>()
    /** The string of an action that went through. */
    val done: LiveData<Int?> = _done

    /** The member's bookings and waiting places instead of a day's classes. */
    fun loadReservations() {
        day = null
        viewModelScope.launch {
            when (val result = repository.getReservations()) {
                is Result.Success -> { all = result.value; filter() }
                is Result.Failure -> _message.value = (result.error as? ErrorData)?.message ?: result.throwable.message
            }
        }
    }

    fun load(day: String) {
        this.day = day
        viewModelScope.launch {
            when (val result = repository.getClasses(day)) {
                is Result.Success -> { all = result.value; filter() }
                is Result.Failure -> _message.value = (result.error as? ErrorData)?.message ?: result.throwable.message
            }
        }
    }

    /** [text] already stripped of diacritics (SearchTextWatcher); null or empty shows every class. */
    fun search(text: String?) {
        search = text.orEmpty()
        filter()
    }

    fun setOnlyFavorites(only: Boolean) {
        onlyFavorites = only
        filter()
    }

    private fun filter() {
        _classes.value = all.filter { schedule ->
            (!onlyFavorites || schedule.favorite) &&
                normalized(schedule.activity.name).contains(normalized(search), ignoreCase = true)
        }
    }

    /** [action]: book, cancel, waiting or leave-waiting; [doneText] shown when it goes through. */
    fun classAction(schedule: Schedule, action: String, doneText: Int, place: Int? = null) {
        viewModelScope.launch {
            when (val result = repository.classAction(schedule.id, action, place)) {
                is Result.Success -> _done.value = doneText
                is Result.Failure -> _message.value = (result.error as? ErrorData)?.message ?: result.throwable.message
            }
            day?.let { load(it) } ?: loadReservations()
        }
    }

    fun setFavorite(activityId: Int, favorite: Boolean) {
        viewModelScope.launch {
            if (repository.setFavorite(activityId, favorite) is Result.Success) {
                all.filter { it.activity.id == activityId }.forEach { it.favorite = favorite }
            }
            filter()
        }
    }

    private fun normalized(text: String) =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
}
