package home

import android.content.Context

/** The one-time flag that opens the center tab at its contact section (set by HomeViewModel.scrollToContact). */
class CenterScrollPreference(context: Context) {
    val preferences = context.getSharedPreferences("HOME_PREFERENCES", Context.MODE_PRIVATE)
    val key = "SCROLL_TO_CONTACT"
}
