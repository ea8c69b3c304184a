package livedata

import androidx.lifecycle.MutableLiveData

/** A view model's observable state: k sets it on the main thread, post hands it over from any other. */
open class LiveState<T> : MutableLiveData<T>() {
    fun k(value: T?) {
        setValue(value)
    }

    fun post(value: T?) {
        postValue(value)
    }
}
