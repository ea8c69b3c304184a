package common

import android.net.Uri

/** A file the member picked to send: where it is, its name, type and size in bytes. */
class FileInfo(val uri: Uri) {
    var name: String? = null
    var mimeType: String? = null
    var size: Long = 0
}
