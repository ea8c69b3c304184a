package livedata

import androidx.lifecycle.MutableLiveData

/** A view model's observable state. */
open class LiveState<T> : MutableLiveData<T>()
