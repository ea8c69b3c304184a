package images

import android.content.Context
import android.net.Uri
import android.util.Base64
import java.io.File

/** Encodes the photos the member takes or picks as Base64, for uploading to the platform. */
object RecoverAccessButton {
    /** A photo taken into the app's Pictures folder, by file name. */
    fun encodeToBase64(context: Context, fileName: String): String =
        Base64.encodeToString(File(File(context.filesDir, "Pictures"), fileName).readBytes(), Base64.NO_WRAP)

    /** A photo at a content or file URI. */
    fun encodeImageToBase64(context: Context, imageUri: String): String =
        context.contentResolver.openInputStream(Uri.parse(imageUri))!!.use {
            Base64.encodeToString(it.readBytes(), Base64.NO_WRAP)
        }
}
