package cd

import android.util.Log

/** Records a caught failure in the log (the app's crash report). */
class CrashReporter private constructor() {
    fun recordException(e: Throwable) {
        Log.e("CrashReporter", e.message, e)
    }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
