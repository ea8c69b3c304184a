package result

/** The outcome of a repository call: the value, or the server's message and the cause. */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    data class Failure(val error: String? = null, val throwable: Throwable = Throwable()) : Result<Nothing>()
}
