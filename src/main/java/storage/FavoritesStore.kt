/*
 * Holds a Context and has no members of its own.
 */
package storage

import android.content.Context

class FavoritesStore(val context: Context)
