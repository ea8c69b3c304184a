package launcher

import android.content.Context
import android.content.Intent

/** Starts an activity of the app with no extras. */
object ActivityStarter {
    fun start(context: Context, activity: Class<*>) {
        context.startActivity(Intent(context, activity))
    }
}
