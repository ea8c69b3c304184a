package app.util

import java.text.Normalizer

/**
 * The text without its accents: NFD splits accented letters into a base letter plus combining
 * marks, and those marks are removed ("canción" becomes "cancion").
 */
fun String.removeAccents(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
