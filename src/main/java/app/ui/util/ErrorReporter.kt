package app.ui.util

import android.util.Log

/** Reports an error the screen carried on past, with the data that goes with it, to the log. */
object ErrorReporter {
    fun report(error: Throwable, data: Map<String, String>) {
        Log.e("ErrorReporter", data.entries.joinToString { "${it.key}=${it.value}" }, error)
    }
}
