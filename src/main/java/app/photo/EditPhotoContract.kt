package app.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/** The photo to edit in place and the editor's mode (EXTRA_MODE). */
data class EditPhotoInput(val uri: Uri, val mode: Int)

/**
 * Opens the photo editor on the photo; the edited photo is written back to the same uri, which is
 * the answer (null when the edit is cancelled).
 */
class EditPhotoContract : ActivityResultContract<EditPhotoInput, Uri?>() {
    override fun createIntent(context: Context, input: EditPhotoInput): Intent {
        editing = input.uri
        return Intent(Intent.ACTION_EDIT)
            .setDataAndType(input.uri, "image/*")
            .putExtra(EXTRA_MODE, input.mode)
            .putExtra(android.provider.MediaStore.EXTRA_OUTPUT, input.uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data ?: editing else null

    companion object {
        const val EXTRA_MODE = "mode"

        /** Kept beyond the contract: a screen recreated while the editor is open answers through a new one. */
        private var editing: Uri? = null
    }
}
