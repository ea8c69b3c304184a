package app.util

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** A new empty JPEG file in the app's Pictures folder (files/Pictures). */
fun createFile(context: Context): File =
    File(context.filesDir, "Pictures").apply { mkdirs() }.let { dir ->
        File.createTempFile("JPEG_${System.currentTimeMillis()}_", ".jpg", dir)
    }

/** A content uri other apps (the camera, the editor) can write, for a file of createFile. */
fun createUri(context: Context, file: File): Uri =
    FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
