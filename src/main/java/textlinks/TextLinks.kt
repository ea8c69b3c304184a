package textlinks

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes

/**
 * Shows the text of [stringId] whose part between the markers `[` and `]` links to [url] in
 * [linkColor]; the markers are dropped. A text without markers links as a whole.
 */
fun TextView.setClickableTermsText(@StringRes stringId: Int, url: String?, @ColorInt linkColor: Int) {
    val raw = context.getString(stringId)
    val start = raw.indexOf('[').takeIf { it >= 0 && raw.indexOf(']') > it }
    val plain = if (start == null) raw else raw.replace("[", "").replace("]", "")
    val from = start ?: 0
    val to = if (start == null) plain.length else raw.indexOf(']') - 1
    val text = SpannableString(plain)
    if (!url.isNullOrEmpty()) text.setSpan(URLSpan(url), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text.setSpan(ForegroundColorSpan(linkColor), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.text = text
    movementMethod = LinkMovementMethod.getInstance()
}
