package common

import android.content.Context
import java.text.DateFormatSymbols

/** Date words in the app's language. */
object DateTexts {

    /** The twelve month names, January first, in the locale of [context]. */
    fun monthNames(context: Context): Array<String> {
        val locale = context.resources.configuration.locales[0]
        return DateFormatSymbols.getInstance(locale).months.copyOfRange(0, 12)
    }
}
