package app.table

/**
 * Class which carries the configuration of a Table Row
 */
data class TableRowConfig (
    val image: Int? = null,
    val caption: Int? = null,
    val subtitle: String? = null,
)
