package app.booking.services

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.booking.args.CancelServiceArgs
import bookservice.DetailsServiceViewModel

/** The online access of an external activity: opens its url, or tells [linkError] when nothing can. */
class OpenExternalActivityAction(
    val args: CancelServiceArgs,
    val context: Context,
    val linkError: String,
    val viewModel: DetailsServiceViewModel,
) : () -> Unit {
    override fun invoke() {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(args.booking.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, linkError, Toast.LENGTH_SHORT).show()
        }
    }
}
