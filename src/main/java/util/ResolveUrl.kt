package util

import android.content.Context

/** The base URL that the resource names (the stand-in's, in this build). */
fun Context.resolveUrl(resId: Int): String = ResourceUrls.getUrl(this, resId)
