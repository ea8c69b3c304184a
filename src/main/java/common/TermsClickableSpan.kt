package common

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * The "terms and conditions" link inside a legal text: a tap opens [url], the centre's public
 * terms, in the browser. [centerId] is the centre the terms belong to.
 */
class TermsClickableSpan(
    private val textView: TextView,
    private val url: String,
    val centerId: Int,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (url.isBlank()) return
        try {
            textView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No browser on the device: the link stays inert.
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
