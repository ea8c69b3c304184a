package util

import android.content.Context
import android.net.Uri
import com.proyecto.gymbody.tgcustom.R

/** The platform's addresses, kept as string resources. */
object ResourceUrls {
    fun getUrl(context: Context, resId: Int): String = context.getString(resId)

    /** The member's easy-query address at their center, to which a page's redirect is appended. */
    fun buildBaseUrl(client: Int, context: Context, username: String): String =
        context.getString(R.string.url_base_easy_query, client, Uri.encode(username))

    /** The center's products page, signed in with the member's access token. */
    fun buildCustomUrl(client: Int, context: Context, token: String): String =
        context.getString(R.string.url_custom_products, client, Uri.encode(token))
}
