package storage

import android.content.Context

class CenterPreferences(val context: Context)
