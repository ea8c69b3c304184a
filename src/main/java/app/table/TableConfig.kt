package app.table

/**
 * Class to carry Table complete configuration object.
 * Contains a list of [TableRowConfig] which configures each table row. The whole set of table rows
 * corresponds to the UI table content.
 */
data class TableConfig (
    val tableContent: ArrayList<TableRowConfig> = ArrayList(),
) {
    /**
     * Replaces the generated toString; output reads TableInfoActivityConfig rather than
     * TableConfig.
     */
    override fun toString(): String = "TableInfoActivityConfig(tableContent=$tableContent)"
}
