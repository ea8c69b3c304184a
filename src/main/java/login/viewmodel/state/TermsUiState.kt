/*
 * An empty class: no constructor parameters, properties or methods.
 */
package login.viewmodel.state

class TermsUiState
