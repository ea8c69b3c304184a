package util

import android.content.Context

/** The platform's addresses, kept as string resources. */
object ResourceUrls {
    fun getUrl(context: Context, resId: Int): String = context.getString(resId)
}
