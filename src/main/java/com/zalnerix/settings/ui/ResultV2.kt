package com.zalnerix.settings.ui

/** The outcome of a settings change: Ok, or Error with the platform's status code. */
sealed class ResultV2<out T> {
    data class Ok<out T>(val value: T) : ResultV2<T>()
    data class Error(val exception: Number) : ResultV2<Nothing>()
}
