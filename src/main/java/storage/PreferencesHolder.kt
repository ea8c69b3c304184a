package storage

import android.content.Context

class PreferencesHolder(val context: Context)
