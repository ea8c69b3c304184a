package util

/** The platform's easy-query pages (credits packs, fees): the member's base address followed by the app's redirect. */
object ServicesUrlHelper {
    fun generateUrl(baseUrl: String, appRedirectUrl: String): String = baseUrl + appRedirectUrl
}
