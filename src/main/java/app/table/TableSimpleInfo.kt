package app.table

/**
 * Class that carries a simple pair of information, composed of the [label] and the
 * [value] that have to be displayed
 */
data class TableSimpleInfo (val label: String, val value: String)
