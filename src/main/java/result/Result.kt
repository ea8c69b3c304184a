package result

/**
 * The outcome of a repository call: the value, or the failure's error (the server's message, its
 * ErrorData, or null) and the cause.
 */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    data class Failure(val error: Any? = null, val throwable: Throwable = Throwable()) : Result<Nothing>()
}
