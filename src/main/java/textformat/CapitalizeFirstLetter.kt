package textformat

import java.util.Locale

/** The text with its first letter in upper case ("very good" -> "Very good"). */
fun capitalizeFirstLetter(text: String): String = text.replaceFirstChar { it.titlecase(Locale.getDefault()) }
