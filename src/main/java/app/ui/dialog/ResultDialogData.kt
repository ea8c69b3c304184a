package app.ui.dialog

/**
 * What LevelResultDialog shows: title and subtitle in the coloured band, the message and an
 * optional helper text, and up to three buttons (a null text hides its button). hasNavigationIcon
 * puts a back arrow in the top bar and hasActions a close icon; their clicks run
 * onClickNavigation and onActions.
 */
data class ResultDialogData(
    val title: String = "",
    val subtitle: String = "",
    val message: String = "",
    val helperMessage: String? = null,
    val firstButtonText: String? = null,
    val onFirstButtonClick: () -> Unit = {},
    val secondButtonText: String? = null,
    val onSecondButtonClick: () -> Unit = {},
    val thirdButtonText: String? = null,
    val onThirdButtonClick: () -> Unit = {},
    val hasNavigationIcon: Boolean = false,
    val onClickNavigation: () -> Unit = {},
    val hasActions: Boolean = false,
    val onActions: () -> Unit = {},
)
