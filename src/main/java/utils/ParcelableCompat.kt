package utils

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

/** The Parcelable extra of [key] as [type], the same way on every API level. */
fun <T : Parcelable> Intent.getParcelableExtraCompat(key: String, type: Class<T>): T? =
    ParcelableExtrasUtil.getParcelableExtra(this, key, type)

fun <T : Parcelable> Bundle.getParcelableCompat(key: String, type: Class<T>): T? =
    ParcelableExtrasUtil.getParcelable(this, key, type)

/** The same read for an extra that travels as a Serializable (the workout rows). */
@JvmName("getSerializableCompat")
fun <T : java.io.Serializable> Bundle.getParcelableCompat(key: String, type: Class<T>): T? =
    androidx.core.os.BundleCompat.getSerializable(this, key, type)
