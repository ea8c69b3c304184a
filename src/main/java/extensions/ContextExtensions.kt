package extensions

import android.content.Context

/** The text of a string resource, such as a base URL of the platform. */
fun Context.getStringResource(resId: Int): String = getString(resId)
