package util

import android.content.Context
import android.content.Intent

/** Opens an activity of the app with no extras. */
object ActivityLauncher {
    fun launch(context: Context, activity: Class<*>) = context.startActivity(Intent(context, activity))
}

/** Opens [activity] of the app with no extras. */
fun Context.openActivity(activity: Class<*>) = ActivityLauncher.launch(this, activity)
