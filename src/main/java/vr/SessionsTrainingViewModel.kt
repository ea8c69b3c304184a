/*
 * Loads the member's workout summary through the repository on viewModelScope and turns the
 * outcome into a one-shot SessionsEvent on onEvent. Success gives LoadData, with the sessions, the
 * summary texts and the service context. Failure gives Error. The raw response is also kept in
 * sessionsResume, which stays uninitialized until the first successful load. Settings.appearance
 * reads the main colour from the same ApiService.
 */
package vr

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiService
import com.zalnerix.common.entities.api.training.sessions.SessionResume
import kotlinx.coroutines.launch
import repository.WorkoutRepository
import result.Result

/** The member's training plan: its summary and its sessions, loaded from the platform. */
class SessionsTrainingViewModel(private val repository: WorkoutRepository, private val apiService: ApiService) : ViewModel() {
    val settings = Settings(apiService)
    /**
     * Reading this before a successful loadSessions throws UninitializedPropertyAccessException,
     * and a failed load leaves the previous value in place.
     */
    lateinit var sessionsResume: SessionResume
    val onEvent = MutableLiveData<SingleEvent<SessionsEvent>>()

    fun loadSessions() {
        // The coroutine is cancelled along with the view model, so a result that arrives after
        // clearing posts nothing.
        viewModelScope.launch {
            // On failure, only a String error becomes the message; any other error type gives
            // Error(null).
            when (val result = repository.getSessionResume()) {
                is Result.Success -> {
                    sessionsResume = result.value
                    // viewModelScope runs on the main dispatcher, so assigning value directly is
                    // allowed here.
                    onEvent.value = SingleEvent(
                        SessionsEvent.LoadData(
                            result.value.memberWorkoutSessions,
                            SessionsResumeText(result.value.memberWorkoutResume),
                            SessionsEvent.Entry(apiService.context)
                        )
                    )
                }
                is Result.Failure -> onEvent.value = SingleEvent(SessionsEvent.Error(result.error as? String))
            }
        }
    }

    class Settings(apiService: ApiService) {
        val appearance = Appearance(apiService)
    }

    /** The screen's binding model: the center's main colour. */
    class Appearance(private val apiService: ApiService) {
        /**
         * The colour is asked of the ApiService on each call, not cached.
         */
        fun getModel(): Int = apiService.getMainColor()
    }
}
