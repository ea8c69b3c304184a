package com.zalnerix.common.entities.uimodel.commons

/**
 * The layout of a result dialog: two texts and one button, a question with two buttons, or the
 * satisfaction survey with its three answers.
 */
enum class TypeResultScreen {
    DOUBLE_TEXT,
    DOUBLE_BUTTON_TEXT,
    SATISFACTION
}
