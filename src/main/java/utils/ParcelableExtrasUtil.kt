package utils

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat

/** Reads Parcelables from bundles and intents the same way on every API level. */
object ParcelableExtrasUtil {
    @JvmStatic
    fun <T : Parcelable> getParcelable(bundle: Bundle, key: String, type: Class<T>): T? =
        BundleCompat.getParcelable(bundle, key, type)

    @JvmStatic
    fun <T : Parcelable> getParcelableExtra(intent: Intent, key: String, type: Class<T>): T? =
        IntentCompat.getParcelableExtra(intent, key, type)
}
