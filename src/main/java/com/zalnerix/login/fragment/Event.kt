package com.zalnerix.login.fragment

/** A one-time notice carried by LiveData: its content is handed out once, to the first observer that asks. */
class Event<out T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}
