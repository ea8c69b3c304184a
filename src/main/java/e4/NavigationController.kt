package e4

/** The shrunk name of androidx's NavController. */
typealias NavigationController = androidx.navigation.NavController
