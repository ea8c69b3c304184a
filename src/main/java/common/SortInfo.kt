package common

/** The order of a product list as the shop's endpoint takes it: direction ("asc"/"desc") and column. */
data class SortInfo(val dir: String, val column: Int)
