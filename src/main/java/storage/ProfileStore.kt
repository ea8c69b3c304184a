/*
 * Keeps only the Context it is built with and declares nothing else.
 */
package storage

import android.content.Context

class ProfileStore(val context: Context)
