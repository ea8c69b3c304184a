package app.photo

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** Opens the camera to take a photo into the given uri; answers whether the photo was taken. */
class TakePhotoContract : ActivityResultContract<Uri, Boolean>() {
    private val takePicture = ActivityResultContracts.TakePicture()

    override fun createIntent(context: Context, input: Uri): Intent = takePicture.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = takePicture.parseResult(resultCode, intent)
}
