/*
 * Stores the selected center's id, name and image address in their own preferences file. The
 * getters return an empty string when nothing is saved, and clear wipes every key in that file.
 */
package storage

import android.content.Context
import android.content.SharedPreferences

/** The center the member has selected. */
class CenterPreferences(val context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("SELECTED_CENTER_PREFERENCES", Context.MODE_PRIVATE)
    val centerIdKey = "CENTER_ID"
    val centerNameKey = "CENTER_NAME"
    val centerImageKey = "CENTER_IMAGE"

    fun getCenterId(): String = preferences.getString(centerIdKey, "") ?: ""

    fun getCenterName(): String = preferences.getString(centerNameKey, "") ?: ""

    fun saveCenterId(idCenter: String) = preferences.edit().putString(centerIdKey, idCenter).apply()

    fun saveCenterName(name: String) = preferences.edit().putString(centerNameKey, name).apply()

    /**
     * A null image address removes the key, as putString does with null.
     */
    fun saveCenterImage(urlImage: String?) = preferences.edit().putString(centerImageKey, urlImage).apply()

    fun clear() = preferences.edit().clear().apply()
}
